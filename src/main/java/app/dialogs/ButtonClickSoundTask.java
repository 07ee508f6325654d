/*
 * Runs on SoundManager's handler thread and plays the button-click sample once, on both channels
 * at the shared volume.
 */
package app.dialogs;

/** Plays the quick button-click effect. */
public final class ButtonClickSoundTask implements Runnable {

    public static final ButtonClickSoundTask instance = new ButtonClickSoundTask();

    @Override
    public void run() {
        SoundManager.soundPool.play(SoundManager.buttonClickId, SoundManager.volume, SoundManager.volume, 1, 0, 1f);
    }
}
