// Stand-in for Google Mobile Ads (an ad service, served by no registry here): the listener of initialisation.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
