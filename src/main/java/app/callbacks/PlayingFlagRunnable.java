/*
 * Sets needsBonusPrompt on the playing activity to true when run. Nothing here clears it again.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class PlayingFlagRunnable implements Runnable {
    public final PlayingActivity activity;

    public PlayingFlagRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.needsBonusPrompt = true;
    }
}
