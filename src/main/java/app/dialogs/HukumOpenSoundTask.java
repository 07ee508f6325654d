/*
 * Runs on the SoundManager handler thread and plays the hukum-open sample once, on both channels
 * equally.
 */
package app.dialogs;

/** Plays the hukum-open stinger. */
public final class HukumOpenSoundTask implements Runnable {

    public static final HukumOpenSoundTask instance = new HukumOpenSoundTask();

    @Override
    public void run() {
        SoundManager.soundPool.play(SoundManager.hukumOpenId, SoundManager.volume, SoundManager.volume, 1, 0, 1f);
    }
}
