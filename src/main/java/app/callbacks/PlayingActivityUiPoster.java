/*
 * Runnable that hands a RedrawCardsRunnable for the activity to runOnUiThread, which runs it at
 * once if already on the UI thread and queues it otherwise.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class PlayingActivityUiPoster implements Runnable {
    public final PlayingActivity activity;

    public PlayingActivityUiPoster(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlayingActivity act = this.activity;
        act.runOnUiThread(new RedrawCardsRunnable(act));
    }
}
