// Stand-in for Google Mobile Ads (an ad service, served by no registry here): a banner view. A load with an empty or null ad unit id fails with
// code 1 (invalid request); any other loads, and the loaded banner is paid for once.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String mAdUnitId;
    private AdSize mAdSize;
    private AdListener mAdListener;
    private OnPaidEventListener mOnPaidEventListener;
    private ResponseInfo mResponseInfo;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        mOnPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return mResponseInfo;
    }

    /**
     * Calls back at once on the caller's thread; the SDK calls back later on the main thread.
     */
    public void loadAd(AdRequest adRequest) {
        LoadAdError error = FullScreenAd.loadError(mAdUnitId);
        if (error != null) {
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad(error);
            }
            return;
        }
        mResponseInfo = new ResponseInfo(FullScreenAd.ADAPTER);
        if (mAdListener != null) {
            mAdListener.onAdLoaded();
        }
        if (mOnPaidEventListener != null) {
            mOnPaidEventListener.onPaidEvent(FullScreenAd.impressionValue());
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        mAdListener = null;
        mOnPaidEventListener = null;
    }
}
