/*
 * Plays the hath-coming sample once at the shared volume, with priority 1, no loop and normal
 * rate.
 */
package app.dialogs;

/** Plays the "hath coming" announcement. */
public final class HathComingSoundTask implements Runnable {

    public static final HathComingSoundTask instance = new HathComingSoundTask();

    @Override
    public void run() {
        SoundManager.soundPool.play(SoundManager.hathComingId, SoundManager.volume, SoundManager.volume, 1, 0, 1f);
    }
}
