/*
 * Hooks into Robolectric's environment setup so every test's sound code gets working MediaPlayer
 * objects.
 */
package com.welritia.twentyninecardgameoffline;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The device's media host part, which Robolectric leaves to the runner: before each run (every test
 * and the start) sets up its application, Robolectric's MediaPlayer is told that the app's sound
 * files exist, so MediaPlayer.create gives a player as on a device. Robolectric finds this class
 * through META-INF/services.
 */
public class MediaHost implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // Any data source is answered with a default MediaInfo, so no sound file has to be
        // registered by name.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }
}
