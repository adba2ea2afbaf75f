/*
 * Sets up the Google Mobile Ads and AppLovin SDKs and AppsFlyer ad revenue tracking for a
 * Cocos2d-x game, and relays ad revenue to native code. init must run first: it stores the game
 * activity the other methods need, starts ad SDK setup on a background thread, and creates the
 * AppsFlyer AdMob wrapper. Each public onPaidEvent overload reads the ad unit and mediation
 * adapter name from its ad, posts the revenue to native code on the GL thread, and records the
 * impression with AppsFlyer.
 */
package com.obralix;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.AppsFlyerAdRevenueWrapperType;
import com.appsflyer.adrevenue.adnetworks.admob.AppsFlyerAdMobWrapper;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Arrays;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdmobHelper {


    /**
     * Set by init and null until then, which makes runOnGLThread and setTestDeviceIds do nothing.
     */
    private static Cocos2dxActivity sActivity;
    /**
     * Null until initAppsFlyer runs, so impressions reported before that are not recorded with
     * AppsFlyer.
     */
    private static AppsFlyerAdMobWrapper afAdRevenueGoogle;

    public static void init() {
        // Assigned before both init steps because each of them reads it.
        sActivity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        initAdmob();
        initAppsFlyer();
    }

    /**
     * Lets callbacks arriving on ad SDK threads reach native game code on the GL thread; without a
     * stored activity the runnable is silently discarded.
     */
    public static void runOnGLThread(Runnable r) {
        if (sActivity != null) {
            sActivity.runOnGLThread(r);
        }
    }

    /**
     * A null or empty list, or a call before init, leaves the request configuration untouched.
     */
    public static void setTestDeviceIds(String[] deviceIds) {
        if (deviceIds == null || deviceIds.length <= 0) {
            return;
        }

        if (sActivity == null) return;
        sActivity.runOnUiThread(() -> {
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                    .setTestDeviceIds(Arrays.asList(deviceIds))
                    .build();
            MobileAds.setRequestConfiguration(requestConfiguration);
        });
    }

    public static void onPaidEvent(AdView bannerView, AdValue adValue) {
        String adUnitId = bannerView.getAdUnitId();
        ResponseInfo responseInfo = bannerView.getResponseInfo();
        // Banner response info can be absent, and then the network is reported as "N/A".
        String network = responseInfo == null ? "N/A" : responseInfo.getMediationAdapterClassName();
        // Revenue is passed on in micros, so a value of 1500 means 0.0015 of the currency unit.
        onPaidEvent(adUnitId, adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType(), network);

        if (afAdRevenueGoogle != null) {
            afAdRevenueGoogle.recordImpression(bannerView, adValue);
        }
    }

    public static void onPaidEvent(InterstitialAd interstitialAd, AdValue adValue) {
        String adUnitId = interstitialAd.getAdUnitId();
        String network = interstitialAd.getResponseInfo().getMediationAdapterClassName();
        onPaidEvent(adUnitId, adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType(), network);

        if (afAdRevenueGoogle != null) {
            afAdRevenueGoogle.recordImpression(interstitialAd, adValue);
        }
    }

    public static void onPaidEvent(RewardedAd rewardedAd, AdValue adValue) {
        String adUnitId = rewardedAd.getAdUnitId();
        String network = rewardedAd.getResponseInfo().getMediationAdapterClassName();
        onPaidEvent(adUnitId, adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType(), network);

        if (afAdRevenueGoogle != null) {
            afAdRevenueGoogle.recordImpression(rewardedAd, adValue);
        }
    }


    /**
     * Shared by the overloads so the native call runs on the GL thread rather than on the ad SDK's
     * callback thread.
     */
    private static void onPaidEvent(String adUnitId, long revenueMicros, String currency, int revenuePrecision, String network) {
        runOnGLThread(() -> nativeOnPaidEvent(adUnitId, revenueMicros, currency, revenuePrecision, network));
    }

    private static void initAdmob() {
        // SDK setup runs off the calling thread, so init returns at once and native code learns of
        // completion only through nativeOnInitialized.
        new Thread(() -> {
            Context context = sActivity.getApplicationContext();
            AppLovinSdk.initializeSdk(context);

            // Consent and age-restricted flags are set to true for every user, after AppLovin is
            // initialized.
            AppLovinPrivacySettings.setHasUserConsent(true, context);
            AppLovinPrivacySettings.setIsAgeRestrictedUser(true, context);

            MobileAds.initialize(context, initializationStatus -> {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    if (status != null) {
                        Log.d("AdmobHelper", String.format("Adapter name: %s, Description: %s, Latency: %d",
                                adapterClass, status.getDescription(), status.getLatency()));
                    }
                }
                // Native code is signalled only after MobileAds reports initialization complete
                // and the adapter statuses are logged.
                runOnGLThread(AdmobHelper::nativeOnInitialized);
            });
        }).start();
    }

    private static void initAppsFlyer() {
        AppsFlyerAdRevenue.Builder adRevenueConfBuilder = new AppsFlyerAdRevenue.Builder(sActivity.getApplication());
        // Only AdMob is registered, matching the single wrapper fetched below.
        adRevenueConfBuilder.addNetworks(AppsFlyerAdRevenueWrapperType.GOOGLE_ADMOB);
        AppsFlyerAdRevenue.initialize(adRevenueConfBuilder.build());
        afAdRevenueGoogle = AppsFlyerAdRevenue.adMobWrapper();
    }


    private static native void nativeOnInitialized();

    private static native void nativeOnPaidEvent(String adUnitId, long revenueMicros, String currency, int revenuePrecision, String network);
}
