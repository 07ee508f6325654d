/*
 * Posted to SoundManager's handler. It needs the pool and sample ids set up by SoundLoadTask, then
 * plays the deal sound once.
 */
package app.dialogs;

/** Plays the deal-card effect. */
public final class DealtCardSoundTask implements Runnable {

    public static final DealtCardSoundTask instance = new DealtCardSoundTask();

    @Override
    public void run() {
        SoundManager.soundPool.play(SoundManager.dealtCardId, SoundManager.volume, SoundManager.volume, 1, 0, 1f);
    }
}
