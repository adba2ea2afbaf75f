// Stand-in for Google Mobile Ads (an ad service, served by no registry here): a rewarded ad's load events.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
