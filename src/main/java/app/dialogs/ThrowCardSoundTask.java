/*
 * Posted by SoundManager.playThrowCard. It plays the throw-card sample once at the shared volume,
 * without looping.
 */
package app.dialogs;

/** Plays the throw-card effect. */
public final class ThrowCardSoundTask implements Runnable {

    public static final ThrowCardSoundTask instance = new ThrowCardSoundTask();

    @Override
    public void run() {
        SoundManager.soundPool.play(SoundManager.throwCardId, SoundManager.volume, SoundManager.volume, 1, 0, 1f);
    }
}
