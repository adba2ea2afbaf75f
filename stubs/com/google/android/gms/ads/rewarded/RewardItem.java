// Stand-in for Google Mobile Ads (an ad service, served by no registry here): the reward that a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    private final int mAmount;

    public RewardItem(int amount) {
        mAmount = amount;
    }

    public int getAmount() {
        return mAmount;
    }
}
