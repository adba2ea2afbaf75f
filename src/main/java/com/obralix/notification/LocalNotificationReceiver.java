/*
 * Turns each delivered broadcast into a posted notification. The id and text come from the
 * intent's extras, and the title and small icon come from the app's own info. On Android 8.0 and
 * later the notification goes through a default-importance channel, created on every receipt.
 */
package com.obralix.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;

/**
 * Receives the alarms that TSDKHelper sets and posts notification "notification_id" with
 * "message" as its text and the app's label as its title.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "local_notifications";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id becomes 0. Posting with an id that is already showing replaces that
        // notification.
        int notificationId = intent.getIntExtra("notification_id", 0);
        String message = intent.getStringExtra("message");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so doing it on
            // every broadcast is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        ApplicationInfo appInfo = context.getApplicationInfo();
        // Auto-cancel removes the notification once the user taps it.
        builder.setContentTitle(context.getPackageManager().getApplicationLabel(appInfo))
                .setContentText(message)
                .setSmallIcon(appInfo.icon)
                .setAutoCancel(true);
        manager.notify(notificationId, builder.build());
    }
}
