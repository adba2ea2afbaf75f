/*
 * Schedules and cancels local notifications through AlarmManager. Each alarm fires a broadcast to
 * LocalNotificationReceiver carrying the notification id and message, and the id keys the
 * PendingIntent so a later cancel with the same id finds it. Both calls run their work on the UI
 * thread and only print exceptions.
 */
package com.obralix;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.obralix.notification.LocalNotificationReceiver;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TSDKHelper {

    /**
     * second is an offset from now, not an absolute time.
     */
    public static void showLocalNotification(final String message, final int second, final int notificationId) {
        if (message == null) {
            return;
        }
        Cocos2dxActivity context = (Cocos2dxActivity) Cocos2dxActivity.getContext();

        if (context == null) {
            return;
        }
        context.runOnUiThread(() -> {
            try {
                PendingIntent pendingIntent = getPendingIntent(message, notificationId);

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // For second = 60 the alarm is set to the current time plus 60000 ms; a zero or
                // negative offset gives a time already past, which AlarmManager fires right away.
                calendar.add(Calendar.SECOND, second);

                AlarmManager scheduler = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm goes off.
                scheduler.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static void cancelLocalNotification(final int notificationId) {
        Cocos2dxActivity context = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        if (context == null) {
            return;
        }
        context.runOnUiThread(() -> {
            try {
                // The message is a placeholder: PendingIntent matching ignores extras, so only the
                // id has to match the scheduled alarm, but a null message would make
                // getPendingIntent return null.
                PendingIntent pendingIntent = getPendingIntent("", notificationId);
                AlarmManager scheduler = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                scheduler.cancel(pendingIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private static PendingIntent getPendingIntent(final String message, final int notificationId) {
        // Returns null for a null message or when no activity is available.
        if (message == null) {
            return null;
        }
        Cocos2dxActivity context = (Cocos2dxActivity) Cocos2dxActivity.getContext();

        if (context == null) {
            return null;
        }

        Intent intent = new Intent(context.getApplicationContext(), LocalNotificationReceiver.class);
        intent.putExtra("notification_id", notificationId);
        intent.putExtra("message", message);
        // The notification id is the request code, so each id has its own PendingIntent;
        // scheduling an id again replaces its alarm and message, and cancel clears only that id.
        return PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
