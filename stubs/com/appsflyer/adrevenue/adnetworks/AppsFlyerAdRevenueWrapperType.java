// Stand-in for AppsFlyer's ad revenue SDK (an ad revenue service): the network this project names.
package com.appsflyer.adrevenue.adnetworks;

public enum AppsFlyerAdRevenueWrapperType {
    GOOGLE_ADMOB
}
