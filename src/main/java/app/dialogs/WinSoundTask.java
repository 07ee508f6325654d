/*
 * Plays the win sample once through the static pool, on both channels at the shared volume.
 */
package app.dialogs;

/** Plays the win clip. */
public final class WinSoundTask implements Runnable {

    public static final WinSoundTask instance = new WinSoundTask();

    @Override
    public void run() {
        SoundManager.soundPool.play(SoundManager.winSoundId, SoundManager.volume, SoundManager.volume, 1, 0, 1f);
    }
}
