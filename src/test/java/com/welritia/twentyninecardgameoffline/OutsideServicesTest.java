package com.welritia.twentyninecardgameoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialogs.AppDialogs;
import app.dialogs.RemoteConfigManager;

/** The app's path through the remote-config stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OutsideServicesTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theConfigsVideoFlagReachesTheResultScreensSwitch() {
        RemoteConfigManager.getInstance().remoteConfig.setDefaultsAsync(
                Collections.<String, Object>singletonMap("Result_Watch_Video", "true"));
        try {
            Robolectric.buildActivity(LoginActivity.class).setup();
            idle();
            assertTrue(AppDialogs.getInstance().enabled);
            assertEquals(0, AppDialogs.getInstance().jsonItems.length());
        } finally {
            RemoteConfigManager.getInstance().remoteConfig.setDefaultsAsync(
                    Collections.<String, Object>singletonMap("Result_Watch_Video", "false"));
            AppDialogs.getInstance().enabled = false;
        }
    }
}
