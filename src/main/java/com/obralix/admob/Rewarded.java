/*
 * Loads and shows one rewarded ad at a time for native code. RewardedLoadCallback stores the
 * loaded ad in mRewardedAd. RewardedFullScreenCallback reports the close with the reward amount
 * held here.
 */
package com.obralix.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class Rewarded {
    final long mNativeObjectPtr;
    /**
     * Read by the close callback and sent to native code with onClosed.
     */
    int mRewardedAmount;
    private final Activity mActivity;
    RewardedAd mRewardedAd;

    public Rewarded(Activity activity, long nativeObjectPtr) {
        mActivity = activity;
        mNativeObjectPtr = nativeObjectPtr;
    }

    public void load(String adUnitId) {
        // While a loaded ad is held and not yet shown, further loads do nothing.
        if (mRewardedAd != null) {
            return;
        }
        mActivity.runOnUiThread(
                () -> {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    RewardedAd.load(
                            mActivity,
                            adUnitId,
                            adRequest,
                            new RewardedLoadCallback(this)
                    );
                }
        );
    }

    public void show() {
        if (mRewardedAd != null) {
            mActivity.runOnUiThread(
                    () -> {
                        mRewardedAd.show(mActivity, (item) -> mRewardedAmount = item.getAmount());
                        mRewardedAd = null;
                        // Reset after show is called; the earned-reward listener sets it when a
                        // reward comes in, so the close reports 0 unless one did.
                        mRewardedAmount = 0;
                    }
            );
        }
    }

    public native void onLoaded(long nativeObjectPtr);

    public native void onFailedToLoad(long nativeObjectPtr, int code);

    public native void onClosed(long nativeObjectPtr, int amount);
}
