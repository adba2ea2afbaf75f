/*
 * Takes the result of a rewarded ad load for its Rewarded. A loaded ad is stored and given the
 * close callback and paid-event forwarding, then native code is told. A failure sends the load
 * error code to native code.
 */
package com.obralix.admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.obralix.AdmobHelper;

class RewardedLoadCallback extends RewardedAdLoadCallback {
    final Rewarded rewarded;

    RewardedLoadCallback(Rewarded rewarded) {
        this.rewarded = rewarded;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        // Setting mRewardedAd lets show display the ad and makes further loads do nothing until it
        // is shown.
        rewarded.mRewardedAd = rewardedAd;
        rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(this));
        rewardedAd.setOnPaidEventListener((value) -> AdmobHelper.onPaidEvent(rewardedAd, value));
        rewarded.onLoaded(rewarded.mNativeObjectPtr);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        rewarded.onFailedToLoad(rewarded.mNativeObjectPtr, loadAdError.getCode());
    }
}
