/*
 * Anonymous subclasses of the ad classes override their native callbacks, and a Robolectric shadow
 * replaces AdmobHelper's static natives. Every callback therefore lands in record, which prints it
 * and appends a text form to the shared calls list. Tests compare against that text, so the exact
 * format of the name, the parentheses and the comma-separated arguments matters. startGame clears
 * the list, so it comes first in each test. waitFor and fireAlarms advance the main looper that
 * the ad code posts its work to.
 */
package com.obralix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import com.obralix.admob.AppOpen;
import com.obralix.admob.Banner;
import com.obralix.admob.Interstitial;
import com.obralix.admob.Rewarded;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;
import java.util.StringJoiner;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands for the game's native side in the example and the tests: it starts the activity, and
 * records (and prints) every native callback with its arguments.
 */
public class NativeSide {
    /**
     * A copy-on-write list lets callbacks from other threads append while a test reads or searches
     * it.
     */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    static void record(String callback, Object... args) {
        // For example, record("Banner.onLoaded", 1L) gives "Banner.onLoaded(1)", and a call with
        // no arguments gives "nativeOnInitialized()". String.valueOf writes a null argument as
        // "null".
        StringJoiner call = new StringJoiner(", ", callback + "(", ")");
        for (Object arg : args) {
            call.add(String.valueOf(arg));
        }
        System.out.println("native <- " + call);
        calls.add(call.toString());
    }

    public static Cocos2dxActivity startGame() {
        calls.clear();
        // setup() takes the activity through create, start, resume and visible, so its content
        // view exists when ads attach to it.
        return Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
    }

    /**
     * Runs what the UI thread has queued until the call is recorded, for up to five seconds.
     */
    public static boolean waitFor(String call) throws InterruptedException {
        // 500 rounds of idling plus a 10 ms sleep give the five seconds, and the sleep lets
        // callbacks from other threads arrive. A call recorded before the wait began also counts.
        // A call that never shows gives false, not an exception.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (calls.contains(call)) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /**
     * Fires every alarm that the AlarmManager holds, as the time of each came.
     */
    public static List<ShadowAlarmManager.ScheduledAlarm> fireAlarms(Context context) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            alarms.fireAlarm(alarm);
        }
        // Fired alarms deliver broadcasts through the main looper, so idling it lets the receiver
        // post its notification before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return scheduled;
    }

    public static Banner banner(Activity activity, long ptr) {
        // Only the native methods are overridden, so load, show and the rest run unchanged while
        // callbacks are recorded instead of crossing into native code.
        return new Banner(activity, ptr) {
            @Override
            public void onLoaded(long nativeObjectPtr) {
                record("Banner.onLoaded", nativeObjectPtr);
            }

            @Override
            public void onFailedToLoad(long nativeObjectPtr, int code) {
                record("Banner.onFailedToLoad", nativeObjectPtr, code);
            }
        };
    }

    public static Interstitial interstitial(Activity activity, long ptr) {
        return new Interstitial(activity, ptr) {
            @Override
            public void onLoaded(long nativeObjectPtr) {
                record("Interstitial.onLoaded", nativeObjectPtr);
            }

            @Override
            public void onFailedToLoad(long nativeObjectPtr, int code) {
                record("Interstitial.onFailedToLoad", nativeObjectPtr, code);
            }

            @Override
            public void onClosed(long nativeObjectPtr) {
                record("Interstitial.onClosed", nativeObjectPtr);
            }
        };
    }

    public static Rewarded rewarded(Activity activity, long ptr) {
        return new Rewarded(activity, ptr) {
            @Override
            public void onLoaded(long nativeObjectPtr) {
                record("Rewarded.onLoaded", nativeObjectPtr);
            }

            @Override
            public void onFailedToLoad(long nativeObjectPtr, int code) {
                record("Rewarded.onFailedToLoad", nativeObjectPtr, code);
            }

            @Override
            public void onClosed(long nativeObjectPtr, int amount) {
                record("Rewarded.onClosed", nativeObjectPtr, amount);
            }
        };
    }

    public static AppOpen appOpen(Activity activity, long ptr) {
        return new AppOpen(activity, ptr) {
            @Override
            public void onLoaded(long nativeObjectPtr) {
                record("AppOpen.onLoaded", nativeObjectPtr);
            }

            @Override
            public void onFailedToLoad(long nativeObjectPtr, int code) {
                record("AppOpen.onFailedToLoad", nativeObjectPtr, code);
            }

            @Override
            public void onClosed(long nativeObjectPtr) {
                record("AppOpen.onClosed", nativeObjectPtr);
            }
        };
    }

    /**
     * Receives AdmobHelper's static natives, which the native side implements.
     */
    @Implements(AdmobHelper.class)
    public static class ShadowAdmobHelper {
        @Implementation
        protected static void nativeOnInitialized() {
            record("nativeOnInitialized");
        }

        /**
         * Arguments are recorded in declaration order. A paid event of 1500 micros in USD at
         * precision 1 becomes "nativeOnPaidEvent(banner-unit, 1500, USD, 1, <network>)".
         */
        @Implementation
        protected static void nativeOnPaidEvent(String adUnitId, long revenueMicros, String currency, int revenuePrecision, String network) {
            record("nativeOnPaidEvent", adUnitId, revenueMicros, currency, revenuePrecision, network);
        }
    }
}
