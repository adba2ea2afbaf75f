/*
 * Checks that scheduling is keyed by notification id. Scheduling id 2 twice keeps only the later
 * message and time, and cancelling id 1 removes its alarm, so firing every alarm posts exactly one
 * notification. The trigger time is bracketed between clock readings taken around the calls,
 * because the exact moment of scheduling is not known.
 */
package com.obralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystem;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TSDKHelperTest {

    @Test
    public void cancelledIdIsNotPosted_theOtherPostsItsLatestMessageAtItsLatestTime() {
        Cocos2dxActivity activity = NativeSide.startGame();
        // TSDKHelper reads the time from Robolectric's clock, as does this test.
        long before = ShadowSystem.currentTimeMillis();
        TSDKHelper.showLocalNotification("Your lives are full again", 60, 1);
        TSDKHelper.showLocalNotification("A chest is on its way", 90, 2);
        // Reusing id 2 is expected to replace the 90-second alarm, leaving only the 120-second one
        // for that id.
        TSDKHelper.showLocalNotification("A new chest is waiting", 120, 2);
        TSDKHelper.cancelLocalNotification(1);
        long after = ShadowSystem.currentTimeMillis();

        List<ShadowAlarmManager.ScheduledAlarm> fired = NativeSide.fireAlarms(activity);

        assertEquals(1, fired.size());
        long triggerAt = fired.get(0).getTriggerAtMs();
        // Delays are in seconds, so 120 adds 120_000 ms to the clock reading at the call. The
        // trigger must therefore fall between before + 120000 and after + 120000.
        assertTrue(triggerAt >= before + 120_000 && triggerAt <= after + 120_000);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());
        Notification notification = notifications.getNotification(2);
        assertEquals("A new chest is waiting", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The expected title is the app's label, looked up the same way the receiver does it.
        String label = activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()).toString();
        assertEquals(label, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
