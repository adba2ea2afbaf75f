/*
 * Handles an app-open load result for its AppOpen. A loaded ad is stored and given the close
 * callback before native code is told. A failure sends the load error code.
 */
package com.obralix.admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    final AppOpen appOpen;

    AppOpenLoadCallback(AppOpen appOpen) {
        this.appOpen = appOpen;
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        // The ad is stored before onLoaded, so it is already in place when native code hears of
        // the load.
        appOpen.mAppOpenAd = appOpenAd;
        appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
        appOpen.onLoaded(appOpen.mNativeObjectPtr);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        appOpen.onFailedToLoad(appOpen.mNativeObjectPtr, loadAdError.getCode());
    }
}
