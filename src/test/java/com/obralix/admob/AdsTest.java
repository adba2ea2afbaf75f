/*
 * Exercises the ad wrappers and AdmobHelper, with every native callback recorded by NativeSide.
 * Most steps post work to the UI thread. Assertions therefore either wait through assertCalled or
 * idle the main looper first, and bannerLayout idles before it reads so it sees the latest
 * placement. Banner checks read the ad view as the first child of the activity's content frame.
 * The cutout checks inject window insets by reflection, so placement can be tested against the
 * safe-area margins.
 */
package com.obralix.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.obralix.AdmobHelper;
import com.obralix.NativeSide;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";

    private Cocos2dxActivity activity;

    /**
     * Each test gets a fresh activity and an empty call list.
     */
    @Before
    public void setUp() {
        activity = NativeSide.startGame();
    }

    private static void assertCalled(String call) throws InterruptedException {
        // The failure message lists every recorded call, so a text mismatch shows what actually
        // arrived.
        assertTrue(call + " not in " + NativeSide.calls, NativeSide.waitFor(call));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private FrameLayout.LayoutParams bannerLayout() {
        idle();
        // Banner's view is expected to be the content frame's only child. Idling first applies any
        // placement change that is still queued.
        return (FrameLayout.LayoutParams) content().getChildAt(0).getLayoutParams();
    }

    @Test
    public void init_startsAppLovinAdMobAndAppsFlyer() throws Exception {
        // Both flags start false, so the assertions below show that init sets them to true.
        AppLovinPrivacySettings.setHasUserConsent(false, activity);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, activity);

        AdmobHelper.init();

        assertCalled("nativeOnInitialized()");
        assertTrue(AppLovinSdk.isInitialized());
        assertTrue(AppLovinPrivacySettings.hasUserConsent(activity));
        assertTrue(AppLovinPrivacySettings.isAgeRestrictedUser(activity));
        // The first AdmobHelper log line is expected to begin by naming the adapter class.
        assertTrue(ShadowLog.getLogsForTag("AdmobHelper").get(0).msg.startsWith("Adapter name: " + ADAPTER));
        // A non-null wrapper shows that AppsFlyer ad revenue was initialised with the AdMob
        // network added.
        assertNotNull(AppsFlyerAdRevenue.adMobWrapper());
    }

    @Test
    public void setTestDeviceIds_setsThemAndNullOrEmptyLeavesThem() {
        AdmobHelper.init();

        AdmobHelper.setTestDeviceIds(new String[]{"TEST-DEVICE-1", "TEST-DEVICE-2"});
        // An empty array and null are both expected to leave the earlier ids in place.
        AdmobHelper.setTestDeviceIds(new String[0]);
        AdmobHelper.setTestDeviceIds(null);

        assertEquals(Arrays.asList("TEST-DEVICE-1", "TEST-DEVICE-2"), MobileAds.getRequestConfiguration().getTestDeviceIds());
    }

    @Test
    public void paidEvents_reachTheNativeSideAndAppsFlyer() throws Exception {
        AdmobHelper.init();

        Banner banner = NativeSide.banner(activity, 1);
        banner.create("banner-unit");
        banner.load();
        Interstitial interstitial = NativeSide.interstitial(activity, 2);
        interstitial.load("interstitial-unit");
        interstitial.show();
        Rewarded rewarded = NativeSide.rewarded(activity, 3);
        rewarded.load("rewarded-unit");
        rewarded.show();

        // Each ad's paid event carries its own unit id. The three AppsFlyer log lines show that
        // each event was also passed on there.
        assertCalled("nativeOnPaidEvent(banner-unit, 1500, USD, 1, " + ADAPTER + ")");
        assertCalled("nativeOnPaidEvent(interstitial-unit, 1500, USD, 1, " + ADAPTER + ")");
        assertCalled("nativeOnPaidEvent(rewarded-unit, 1500, USD, 1, " + ADAPTER + ")");
        assertEquals(3, ShadowLog.getLogsForTag("AppsFlyerAdRevenue").size());
    }

    @Test
    public void bannerPaidEventWithoutResponseInfo_reportsNetworkNA() throws Exception {
        AdmobHelper.init();
        AdView adView = new AdView(activity);
        adView.setAdUnitId("banner-unit");

        // The AdView has never loaded, so it has no response info, and the network is expected as
        // "N/A". The constructor takes precision, currency and micros, which come back as 250,
        // EUR, 0.
        AdmobHelper.onPaidEvent(adView, new AdValue(0, "EUR", 250));

        assertCalled("nativeOnPaidEvent(banner-unit, 250, EUR, 0, N/A)");
    }

    @Test
    public void banner_loadsShowsPlacesMeasuresHidesAndDestroys() throws Exception {
        float density = activity.getResources().getDisplayMetrics().density;
        Banner banner = NativeSide.banner(activity, 1);

        banner.create("banner-unit");
        banner.load();
        assertCalled("Banner.onLoaded(1)");
        View adView = content().getChildAt(0);
        // A loaded banner is expected to stay hidden until show is called.
        assertEquals(View.GONE, adView.getVisibility());

        banner.show();
        banner.setPosition(3);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(Gravity.TOP | Gravity.RIGHT, bannerLayout().gravity);
        banner.setPosition(16, 32);
        assertEquals(Gravity.TOP | Gravity.LEFT, bannerLayout().gravity);
        // Offsets are in dp. 16 dp is converted to pixels and truncated to an int for the margin.
        assertEquals((int) Utils.convertDpToPixel(16), bannerLayout().leftMargin);
        // For a 320 by 50 dp banner at density d, the expected sizes are 320d and 50d pixels,
        // within half a pixel.
        assertEquals(320 * density, banner.getWidthInPixels(), 0.5f);
        assertEquals(50 * density, banner.getHeightInPixels(), 0.5f);

        banner.hide();
        idle();
        assertEquals(View.GONE, adView.getVisibility());
        banner.destroy();
        idle();
        // destroy is expected to take the view out of the content frame, leaving it empty.
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void interstitial_loadsShowsAndCloses() throws Exception {
        Interstitial interstitial = NativeSide.interstitial(activity, 2);

        interstitial.load("interstitial-unit");
        assertCalled("Interstitial.onLoaded(2)");
        interstitial.show();
        assertCalled("Interstitial.onClosed(2)");
    }

    @Test
    public void rewarded_loadsShowsAndClosesWithTheRewardAmount() throws Exception {
        Rewarded rewarded = NativeSide.rewarded(activity, 3);

        rewarded.load("rewarded-unit");
        assertCalled("Rewarded.onLoaded(3)");
        rewarded.show();
        assertCalled("Rewarded.onClosed(3, 10)");
    }

    @Test
    public void appOpen_loadsShowsAndCloses() throws Exception {
        AppOpen appOpen = NativeSide.appOpen(activity, 4);

        appOpen.load("app-open-unit");
        assertCalled("AppOpen.onLoaded(4)");
        appOpen.show();
        assertCalled("AppOpen.onClosed(4)");
    }

    @Test
    public void failedLoads_forwardTheErrorCode() throws Exception {
        Banner banner = NativeSide.banner(activity, 1);
        // An empty unit id, and null for the app open ad, are each expected to fail with code 1.
        banner.create("");
        banner.load();
        NativeSide.interstitial(activity, 2).load("");
        NativeSide.rewarded(activity, 3).load("");
        NativeSide.appOpen(activity, 4).load(null);

        assertCalled("Banner.onFailedToLoad(1, 1)");
        assertCalled("Interstitial.onFailedToLoad(2, 1)");
        assertCalled("Rewarded.onFailedToLoad(3, 1)");
        assertCalled("AppOpen.onFailedToLoad(4, 1)");
    }

    @Test
    public void load_isANoOpWhileAnAdIsHeld() {
        Interstitial interstitial = NativeSide.interstitial(activity, 2);
        Rewarded rewarded = NativeSide.rewarded(activity, 3);
        AppOpen appOpen = NativeSide.appOpen(activity, 4);
        // Each wrapper is loaded twice, and the second load must not request another ad while the
        // first is still held.
        for (int i = 0; i < 2; i++) {
            interstitial.load("interstitial-unit");
            rewarded.load("rewarded-unit");
            appOpen.load("app-open-unit");
        }
        // Showing the interstitial releases it, so the load after it requests a new ad and a
        // second onLoaded is expected.
        interstitial.show();
        interstitial.load("interstitial-unit");
        // Idling runs whatever is still posted, so every onLoaded is counted before the checks.
        idle();

        assertEquals(2, Collections.frequency(NativeSide.calls, "Interstitial.onLoaded(2)"));
        assertEquals(1, Collections.frequency(NativeSide.calls, "Rewarded.onLoaded(3)"));
        assertEquals(1, Collections.frequency(NativeSide.calls, "AppOpen.onLoaded(4)"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void positionCodesAndDensity_giveGravityAndPixels() {
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, Utils.getLayoutGravityForPositionCode(0));
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Utils.getLayoutGravityForPositionCode(1));
        assertEquals(Gravity.TOP | Gravity.LEFT, Utils.getLayoutGravityForPositionCode(2));
        assertEquals(Gravity.TOP | Gravity.RIGHT, Utils.getLayoutGravityForPositionCode(3));
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, Utils.getLayoutGravityForPositionCode(4));
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, Utils.getLayoutGravityForPositionCode(5));
        assertEquals(Gravity.TOP | Gravity.LEFT, Utils.getLayoutGravityForPositionCode(-1));
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Utils.getLayoutGravityForPositionCode(7));
        // xhdpi means density 2, so 10 dp gives exactly 20 px.
        assertEquals(20f, Utils.convertDpToPixel(10), 0f);
    }

    /**
     * A display cutout 30 px deep at the top and 40 px at the bottom; the next layout pass drops it.
     */
    private void cutout() {
        DisplayCutout cutout = new DisplayCutout(Insets.of(0, 30, 0, 40), null, null, null, null);
        WindowInsets insets = new WindowInsets.Builder().setDisplayCutout(cutout).build();
        ReflectionHelpers.setField(activity.getWindow().getDecorView().getViewRootImpl(), "mLastWindowInsets", insets);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void offsets_winOnlyWhenAtLeastTheCutoutInset() {
        Banner banner = NativeSide.banner(activity, 1);
        banner.create("banner-unit");
        banner.show();

        // The insets are set again before each setPosition, because the layout pass after a
        // placement drops them.
        cutout();
        // At density 2, 10 dp and 40 dp become 20 px and 80 px. 80 is above the 30 px top inset,
        // so both offsets are kept.
        banner.setPosition(10, 40);
        assertEquals(20, bannerLayout().leftMargin);
        assertEquals(80, bannerLayout().topMargin);
        cutout();
        // 10 dp gives 20 px, which is below the 30 px inset, so the top margin is raised to 30.
        banner.setPosition(10, 10);
        assertEquals(30, bannerLayout().topMargin);
        cutout();
        // Code 1 is bottom centre, so there is no top margin and the bottom margin is the 40 px
        // bottom inset.
        banner.setPosition(1);
        assertEquals(0, bannerLayout().topMargin);
        assertEquals(40, bannerLayout().bottomMargin);
    }

    @Test
    public void banner_createdAndLoadedOffTheUiThread_reachesOnLoaded() throws Exception {
        Banner banner = NativeSide.banner(activity, 1);

        // Creating and loading from a plain thread, as the GL thread would, must still reach
        // onLoaded once the UI thread runs what was posted.
        Thread glThread = new Thread(() -> {
            banner.create("banner-unit");
            banner.load();
        });
        glThread.start();
        glThread.join();

        assertCalled("Banner.onLoaded(1)");
    }
}
