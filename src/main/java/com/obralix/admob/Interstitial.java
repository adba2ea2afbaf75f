/*
 * Loads and shows one interstitial ad at a time for native code. Load success, load failure and
 * close are reported through native methods keyed by the pointer given at construction. A loaded
 * ad is held until show, which displays it on the UI thread and then drops it, so a later load can
 * fetch a new one. Dismissal and a failed show are both reported as a close.
 */
package com.obralix.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.obralix.AdmobHelper;

public class Interstitial {
    /**
     * Passed back unchanged in every native callback.
     */
    final long mNativeObjectPtr;
    private final Activity mActivity;
    private InterstitialAd mInterstitialAd;

    public Interstitial(Activity activity, long nativeObjectPtr) {
        mActivity = activity;
        mNativeObjectPtr = nativeObjectPtr;
    }

    public void load(String adUnitId) {
        // While a loaded ad is held and not yet shown, further loads do nothing.
        if (mInterstitialAd != null) {
            return;
        }
        mActivity.runOnUiThread(
                () -> {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(
                            mActivity,
                            adUnitId,
                            adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    // Stored first, so show can use the ad as soon as native code
                                    // hears of the load.
                                    mInterstitialAd = interstitialAd;
                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            onClosed(mNativeObjectPtr);
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            onClosed(mNativeObjectPtr);
                                        }
                                    });
                                    // Paid events are passed to AdmobHelper along with the ad that
                                    // earned them.
                                    interstitialAd.setOnPaidEventListener(
                                            (value) -> AdmobHelper.onPaidEvent(interstitialAd, value)
                                    );
                                    onLoaded(mNativeObjectPtr);
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    onFailedToLoad(mNativeObjectPtr, loadAdError.getCode());
                                }
                            }
                    );
                }
        );
    }

    public void show() {
        // Without a loaded ad, show does nothing and no close is reported.
        if (mInterstitialAd != null) {
            mActivity.runOnUiThread(
                    () -> {
                        mInterstitialAd.show(mActivity);
                        // Cleared right after show, so a second show does nothing and load may
                        // fetch again.
                        mInterstitialAd = null;
                    }
            );
        }
    }

    public native void onLoaded(long nativeObjectPtr);

    public native void onFailedToLoad(long nativeObjectPtr, int code);

    public native void onClosed(long nativeObjectPtr);
}
