// Stand-in for Google Mobile Ads (an ad service, served by no registry here): which mediation adapter served an ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String mMediationAdapterClassName;

    ResponseInfo(String mediationAdapterClassName) {
        mMediationAdapterClassName = mediationAdapterClassName;
    }

    public String getMediationAdapterClassName() {
        return mMediationAdapterClassName;
    }
}
