/*
 * Plays the lose sample once through the static pool, using the volume fraction computed at load.
 */
package app.dialogs;

/** Plays the lose clip. */
public final class LoseSoundTask implements Runnable {

    public static final LoseSoundTask instance = new LoseSoundTask();

    @Override
    public void run() {
        SoundManager.soundPool.play(SoundManager.loseSoundId, SoundManager.volume, SoundManager.volume, 1, 0, 1f);
    }
}
