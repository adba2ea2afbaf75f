package com.obralix.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Reports a close with the current reward amount for both dismissal and failed show.
 */
class RewardedFullScreenCallback extends FullScreenContentCallback {
    final RewardedLoadCallback outer;

    RewardedFullScreenCallback(RewardedLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        outer.rewarded.onClosed(outer.rewarded.mNativeObjectPtr, outer.rewarded.mRewardedAmount);
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        outer.rewarded.onClosed(outer.rewarded.mNativeObjectPtr, outer.rewarded.mRewardedAmount);
    }
}
