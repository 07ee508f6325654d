/*
 * Asks the playing screen's tableLayout to redraw. invalidate only schedules a draw pass and
 * belongs on the UI thread.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class PlayingInvalidateRunnable implements Runnable {
    public final PlayingActivity activity;

    public PlayingInvalidateRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlayingActivity a = activity;
        a.tableLayout.invalidate();
    }
}
