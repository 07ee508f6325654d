/*
 * Runnable that calls showHukumAnimation with the activity's bidderSeat, read at run time, and
 * with the index fixed at construction.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class PlayingActivityDelayedCall implements Runnable {
    public final PlayingActivity activity;
    public final int index;

    public PlayingActivityDelayedCall(PlayingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        PlayingActivity act = this.activity;
        int idx = this.index;
        act.showHukumAnimation(act.bidderSeat, idx);
    }
}
