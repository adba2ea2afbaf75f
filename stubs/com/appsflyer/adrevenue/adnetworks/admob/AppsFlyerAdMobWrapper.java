// Stand-in for AppsFlyer's AdMob revenue wrapper (an ad revenue service): logs each impression it is given.
package com.appsflyer.adrevenue.adnetworks.admob;

import android.util.Log;

import com.google.android.gms.ads.AdValue;

public class AppsFlyerAdMobWrapper {
    /**
     * This stub only logs, whereas the real wrapper reports the revenue to AppsFlyer.
     */
    public void recordImpression(Object ad, AdValue adValue) {
        Log.d("AppsFlyerAdRevenue", String.format("recordImpression: %s, %d micros %s, precision %d",
                ad.getClass().getSimpleName(), adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType()));
    }
}
