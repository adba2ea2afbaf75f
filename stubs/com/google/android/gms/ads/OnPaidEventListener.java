// Stand-in for Google Mobile Ads (an ad service, served by no registry here): the paid event listener.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
