/*
 * Plays the throw-mindi sample once, on both channels at the volume fraction that SoundLoadTask
 * computed.
 */
package app.dialogs;

/** Plays the throw-mindi effect. */
public final class ThrowMindiSoundTask implements Runnable {

    public static final ThrowMindiSoundTask instance = new ThrowMindiSoundTask();

    @Override
    public void run() {
        SoundManager.soundPool.play(SoundManager.throwMindiId, SoundManager.volume, SoundManager.volume, 1, 0, 1f);
    }
}
