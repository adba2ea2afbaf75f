/*
 * Reports the end of a shown rewarded ad to native code. A dismissal and a failed show both call
 * onClosed with the Rewarded's pointer and its current reward amount.
 */
package com.obralix.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class RewardedFullScreenCallback extends FullScreenContentCallback {
    final RewardedLoadCallback loadCallback;

    RewardedFullScreenCallback(RewardedLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        loadCallback.rewarded.onClosed(loadCallback.rewarded.mNativeObjectPtr, loadCallback.rewarded.mRewardedAmount);
    }

    /**
     * Nothing is reported when the ad appears; only its end reaches native code.
     */
    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loadCallback.rewarded.onClosed(loadCallback.rewarded.mNativeObjectPtr, loadCallback.rewarded.mRewardedAmount);
    }
}
