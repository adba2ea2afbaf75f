// Stand-in for Google Mobile Ads (an ad service, served by no registry here): an ad error's code.
package com.google.android.gms.ads;

public class AdError {
    private final int mCode;

    public AdError(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
