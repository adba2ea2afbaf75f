/*
 * Checks the plain device helpers against Robolectric's shadows. Clipboard and toast text are read
 * back after each call. The build model, Android id and first install time are set on the shadows
 * before the helper reads them, so each result can only come from the device. Each test starts a
 * fresh activity through NativeSide.
 */
package com.obralix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ObralixHelperTest {
    private Cocos2dxActivity activity;

    @Before
    public void setUp() {
        activity = NativeSide.startGame();
    }

    @Test
    public void copyTextToClipboard_putsTheTextOnTheClipboard() {
        ObralixHelper.copyTextToClipboard("ROOM-4821");

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ROOM-4821", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void showToast_showsTheMessage() {
        ObralixHelper.showToast("Saved!");

        assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceFacts_comeFromTheDevice() throws Exception {
        ShadowBuild.setModel("Pixel 8");
        assertEquals("Pixel 8", ObralixHelper.getBuildModel());

        // With no id stored, the expected result is an empty string, not null.
        assertEquals("", ObralixHelper.getAndroidId());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", ObralixHelper.getAndroidId());

        // The install time is expected back as its decimal count of milliseconds, so 1700000000123
        // becomes "1700000000123".
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).firstInstallTime = 1700000000123L;
        assertEquals("1700000000123", ObralixHelper.getAppFirstInstallTime());
    }
}
