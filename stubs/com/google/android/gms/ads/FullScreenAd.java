// Stand-in for Google Mobile Ads (an ad service, served by no registry here): what the interstitial, rewarded
// and app open ads share. An empty or null ad unit id fails to load with code 1 (invalid request); any other
// loads. Shown, an ad is paid for, grants its reward if it has one, then is dismissed, as a player closing it would.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    static final String ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final String mAdUnitId;
    private final ResponseInfo mResponseInfo = new ResponseInfo(ADAPTER);
    private FullScreenContentCallback mFullScreenContentCallback;
    private OnPaidEventListener mOnPaidEventListener;

    protected FullScreenAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    static LoadAdError loadError(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST);
        }
        return null;
    }

    /**
     * Every impression reports a fixed 1500 micros in USD, unlike the SDK.
     */
    static AdValue impressionValue() {
        return new AdValue(1, "USD", 1500);
    }

    /**
     * Calls back before load returns; the SDK loads asynchronously.
     */
    protected static <AdT extends FullScreenAd> void deliver(AdT ad, AdLoadCallback<AdT> callback) {
        LoadAdError error = loadError(ad.getAdUnitId());
        if (error != null) {
            callback.onAdFailedToLoad(error);
        } else {
            callback.onAdLoaded(ad);
        }
    }

    protected void present(RewardItem reward, OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback callback = mFullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (mOnPaidEventListener != null) {
                mOnPaidEventListener.onPaidEvent(impressionValue());
            }
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(reward);
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return mResponseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mFullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        mOnPaidEventListener = listener;
    }
}
