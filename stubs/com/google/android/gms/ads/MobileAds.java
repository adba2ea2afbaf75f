// Stand-in for Google Mobile Ads (an ad service, served by no registry here): initialisation with one adapter, and the request configuration kept so that it can be read back.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    private static volatile RequestConfiguration sRequestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdapterStatus status = new AdapterStatus("Ready", 0);
        // Completes at once, unlike the SDK, which completes asynchronously.
        listener.onInitializationComplete(new InitializationStatus(Collections.singletonMap(FullScreenAd.ADAPTER, status)));
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        sRequestConfiguration = requestConfiguration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return sRequestConfiguration;
    }
}
