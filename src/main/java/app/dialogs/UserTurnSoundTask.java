/*
 * Runs on SoundManager's handler thread and plays the user-turn sample once at normal rate.
 */
package app.dialogs;

/** Plays the user-turn chime. */
public final class UserTurnSoundTask implements Runnable {

    public static final UserTurnSoundTask instance = new UserTurnSoundTask();

    @Override
    public void run() {
        SoundManager.soundPool.play(SoundManager.userTurnsId, SoundManager.volume, SoundManager.volume, 1, 0, 1f);
    }
}
