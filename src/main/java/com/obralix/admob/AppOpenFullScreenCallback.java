package com.obralix.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Forwards full-screen events of an app open ad to the native object behind the owning AppOpen.
 */
class AppOpenFullScreenCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    final AppOpenLoadCallback outer;

    AppOpenFullScreenCallback(AppOpenLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        outer.appOpen.onClosed(outer.appOpen.mNativeObjectPtr);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        outer.appOpen.onClosed(outer.appOpen.mNativeObjectPtr);
    }
}
