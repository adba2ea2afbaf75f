// Stand-in for AppLovin's SDK (an ad service): records that it was initialised, nothing more.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static volatile boolean sInitialized;

    public static void initializeSdk(Context context) {
        // This stub only records the call, whereas the real SDK starts initialising here.
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
