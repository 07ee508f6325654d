package com.welritia.twentyninecardgameoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialogs.AppDialogs;

/** The app's path through the remote-config stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OutsideServicesTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theConfigsVideoFlagReachesTheResultScreensSwitch() {
        // The in-app defaults switch the result screen's video offer on.
        Robolectric.buildActivity(LoginActivity.class).setup();
        idle();
        assertTrue(AppDialogs.getInstance().enabled);
        assertEquals(0, AppDialogs.getInstance().jsonItems.length());
    }
}
