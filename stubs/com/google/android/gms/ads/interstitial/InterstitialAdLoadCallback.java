// Stand-in for Google Mobile Ads (an ad service, served by no registry here): an interstitial ad's load events.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
