/*
 * Plays the magic-collect sample once on the handler thread that SoundManager.playMagicCollect
 * posts it to.
 */
package app.dialogs;

/** Plays the magic-collect chime. */
public final class MagicCollectSoundTask implements Runnable {

    public static final MagicCollectSoundTask instance = new MagicCollectSoundTask();

    @Override
    public void run() {
        SoundManager.soundPool.play(SoundManager.magicCollectId, SoundManager.volume, SoundManager.volume, 1, 0, 1f);
    }
}
