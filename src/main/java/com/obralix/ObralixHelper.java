/*
 * Small device and UI utilities for the game: copying text to the clipboard, showing a short
 * toast, and reading the device model, Android ID and the app's first install time. The clipboard
 * and toast calls are posted to the UI thread and skip null input or a missing activity. The
 * Android ID and install time getters return an empty string instead of null when the value can't
 * be read.
 */
package com.obralix;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class ObralixHelper {

    public static void copyTextToClipboard(final String text) {
        if (text == null) {
            return;
        }
        Cocos2dxActivity context = (Cocos2dxActivity) Cocos2dxActivity.getContext();

        if (context == null) {
            return;
        }
        // Posted to the UI thread because the clipboard and toasts are used there; failures are
        // only printed, so the caller gets no error.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip label is only descriptive; the copied content is the plain text.
                    cm.setPrimaryClip(ClipData.newPlainText("label", text));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void showToast(final String msg) {
        if (msg == null) {
            return;
        }
        Cocos2dxActivity context =(Cocos2dxActivity) Cocos2dxActivity.getContext();
        if (context == null) {
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static String getBuildModel() {
        return Build.MODEL;
    }

    public static String getAndroidId() {
        Cocos2dxActivity context = (Cocos2dxActivity) Cocos2dxActivity.getContext();

        if (context == null) {
            return "";
        }

        // ANDROID_ID can come back null, which is mapped to "" just like the missing-activity
        // case.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            return "";
        } else {
            return androidId;
        }
    }

    public static String getAppFirstInstallTime() {
        PackageManager pm = Cocos2dxActivity.getContext().getPackageManager();
        String packageName = Cocos2dxHelper.getCocos2dxPackageName();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            // firstInstallTime is milliseconds since the epoch, returned as a decimal string; ""
            // means the package lookup failed.
            return Long.toString(packageInfo.firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
