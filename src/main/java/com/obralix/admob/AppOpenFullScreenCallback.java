/*
 * Reports the end of a shown app-open ad to native code through the AppOpen reached via the load
 * callback.
 */
package com.obralix.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class AppOpenFullScreenCallback extends FullScreenContentCallback {
    final AppOpenLoadCallback loadCallback;

    AppOpenFullScreenCallback(AppOpenLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loadCallback.appOpen.onClosed(loadCallback.appOpen.mNativeObjectPtr);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show is reported the same way as a dismissal, so native code gets one close in
        // either case.
        loadCallback.appOpen.onClosed(loadCallback.appOpen.mNativeObjectPtr);
    }
}
