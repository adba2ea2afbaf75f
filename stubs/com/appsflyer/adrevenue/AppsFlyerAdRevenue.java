// Stand-in for AppsFlyer's ad revenue SDK (an ad revenue service): keeps the configured networks and hands out
// the AdMob wrapper once AdMob is among them.
package com.appsflyer.adrevenue;

import android.app.Application;

import com.appsflyer.adrevenue.adnetworks.AppsFlyerAdRevenueWrapperType;
import com.appsflyer.adrevenue.adnetworks.admob.AppsFlyerAdMobWrapper;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class AppsFlyerAdRevenue {
    private static AppsFlyerAdRevenue sInstance;
    private final Set<AppsFlyerAdRevenueWrapperType> mNetworks;

    private AppsFlyerAdRevenue(Set<AppsFlyerAdRevenueWrapperType> networks) {
        mNetworks = networks;
    }

    public static void initialize(AppsFlyerAdRevenue adRevenue) {
        sInstance = adRevenue;
    }

    public static AppsFlyerAdMobWrapper adMobWrapper() {
        if (sInstance == null || !sInstance.mNetworks.contains(AppsFlyerAdRevenueWrapperType.GOOGLE_ADMOB)) {
            return null;
        }
        return new AppsFlyerAdMobWrapper();
    }

    public static class Builder {
        private final Set<AppsFlyerAdRevenueWrapperType> mNetworks = EnumSet.noneOf(AppsFlyerAdRevenueWrapperType.class);

        public Builder(Application application) {
        }

        public Builder addNetworks(AppsFlyerAdRevenueWrapperType... networks) {
            mNetworks.addAll(Arrays.asList(networks));
            return this;
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue(mNetworks);
        }
    }
}
