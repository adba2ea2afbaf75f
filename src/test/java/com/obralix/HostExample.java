/*
 * Drives each feature the way the game's native side would and prints what comes back, so a run
 * shows the whole flow rather than asserting it. NativeSide receives and prints every callback,
 * and waitFor pumps the UI looper until the expected one appears. Steps run in order, and each ad
 * is loaded, shown and closed before the next ad starts.
 */
package com.obralix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.obralix.admob.AppOpen;
import com.obralix.admob.Banner;
import com.obralix.admob.Interstitial;
import com.obralix.admob.Rewarded;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Does what the game's native side does, calling each feature once, and prints every
 * native callback and every value returned. Run with: mvn -B test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    private static void print(String what, Object value) {
        System.out.println("returned: " + what + " = " + value);
    }

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to the console, so log lines appear among the printed
        // results.
        ShadowLog.stream = System.out;
        Cocos2dxActivity activity = NativeSide.startGame();

        AdmobHelper.init();
        NativeSide.waitFor("nativeOnInitialized()");
        AdmobHelper.setTestDeviceIds(new String[]{"TEST-DEVICE-1", "TEST-DEVICE-2"});
        print("test device ids", MobileAds.getRequestConfiguration().getTestDeviceIds());

        // The native side calls from its GL thread; the UI thread then runs what it posts.
        Banner banner = NativeSide.banner(activity, 1);
        activity.runOnGLThread(() -> {
            banner.create("banner-unit");
            banner.load();
            banner.show();
        });
        NativeSide.waitFor("Banner.onLoaded(1)");
        NativeSide.waitFor("nativeOnPaidEvent(banner-unit, 1500, USD, 1, com.google.ads.mediation.admob.AdMobAdapter)");
        // Code 0 places the banner top centre. The two-argument form then sets dp offsets from the
        // top left.
        banner.setPosition(0);
        banner.setPosition(16, 32);
        print("banner width in pixels", banner.getWidthInPixels());
        print("banner height in pixels", banner.getHeightInPixels());
        banner.hide();
        banner.destroy();

        Interstitial interstitial = NativeSide.interstitial(activity, 2);
        interstitial.load("interstitial-unit");
        interstitial.show();
        NativeSide.waitFor("Interstitial.onClosed(2)");

        Rewarded rewarded = NativeSide.rewarded(activity, 3);
        rewarded.load("rewarded-unit");
        rewarded.show();
        NativeSide.waitFor("Rewarded.onClosed(3, 10)");

        AppOpen appOpen = NativeSide.appOpen(activity, 4);
        appOpen.load("app-open-unit");
        appOpen.show();
        NativeSide.waitFor("AppOpen.onClosed(4)");

        // An empty unit id is expected to fail to load, with code 1 as AdsTest checks. This call
        // is made but not waited on.
        NativeSide.interstitial(activity, 5).load("");
        // This wait pumps the UI looper until the rewarded ad's paid event shows, which also lets
        // the failing load's callback run and print.
        NativeSide.waitFor("nativeOnPaidEvent(rewarded-unit, 1500, USD, 1, com.google.ads.mediation.admob.AdMobAdapter)");

        ObralixHelper.copyTextToClipboard("ROOM-4821");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        print("clipboard", clipboard.getPrimaryClip().getItemAt(0).getText());
        ObralixHelper.showToast("Saved!");
        print("toast", ShadowToast.getTextOfLatestToast());
        print("getBuildModel()", ObralixHelper.getBuildModel());
        // The quotes make an empty id visible in the output.
        print("getAndroidId()", "\"" + ObralixHelper.getAndroidId() + "\"");
        print("getAppFirstInstallTime()", ObralixHelper.getAppFirstInstallTime());

        // The delay is in seconds, so this schedules notification 7 for an hour ahead. fireAlarms
        // then delivers it without waiting.
        TSDKHelper.showLocalNotification("Your lives are full again", 3600, 7);
        NativeSide.fireAlarms(activity);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the posted text back through Robolectric's shadow of the notification manager.
        print("text of posted notification 7", shadowOf(notifications).getNotification(7).extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
