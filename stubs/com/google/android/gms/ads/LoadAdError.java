// Stand-in for Google Mobile Ads (an ad service, served by no registry here): the error of a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code) {
        super(code);
    }
}
