/*
 * Checks the splash path: on setup LoginActivity stores the device's ANDROID_ID under DEVICE_ID
 * and records screen sizes in AppDialogs, then later starts DashBoard and finishes itself. The
 * looper is advanced in two steps to place that handover between 3000 and 3700 ms.
 */
package com.welritia.twentyninecardgameoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialogs.AppDialogs;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void splashHandsOverToDashBoardAfterConfig() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("a1b2c3", PreferenceManager.preferences.getString("DEVICE_ID", ""));
        assertTrue(AppDialogs.screenHeight >= AppDialogs.screenWidth);
        // Nothing has started after 3000 ms; the extra 700 ms is enough for DashBoard to be
        // started, bounding the splash delay on both sides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(login).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DashBoard.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
