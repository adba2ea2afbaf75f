/*
 * Loads and shows one app open ad for a native object whose pointer it keeps. load posts an ad
 * request to the UI thread with an AppOpenLoadCallback given this instance. show, also on the UI
 * thread, displays the held ad and then clears mAppOpenAd. The three native methods report back
 * with the stored pointer.
 */
package com.obralix.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Java side of a native app open ad; one instance wraps at most one loaded ad at a time.
 */
public class AppOpen {
    final long mNativeObjectPtr;
    private final Activity mActivity;
    AppOpenAd mAppOpenAd;

    public AppOpen(Activity activity, long nativeObjectPtr) {
        mActivity = activity;
        mNativeObjectPtr = nativeObjectPtr;
    }

    public void load(String adUnitId) {
        // A held ad makes load a no-op. The check runs on the calling thread, before anything is
        // posted.
        if (mAppOpenAd != null) {
            return;
        }
        mActivity.runOnUiThread(
                () -> {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    AppOpenAd.load(
                            mActivity,
                            adUnitId,
                            adRequest,
                            new AppOpenLoadCallback(this)
                    );
                }
        );
    }

    public void show() {
        if (mAppOpenAd != null) {
            mActivity.runOnUiThread(
                    () -> {
                        mAppOpenAd.show(mActivity);
                        // Clearing the field means the next load requests a new ad instead of
                        // returning early.
                        mAppOpenAd = null;
                    }
            );
        }
    }

    public native void onLoaded(long nativeObjectPtr);

    public native void onFailedToLoad(long nativeObjectPtr, int code);

    public native void onClosed(long nativeObjectPtr);
}
