/*
 * Replays a card move through PlayingActivity.animateMove using indices 0 and 1 of start and end.
 * Both arrays therefore need at least two entries. posTop and bidHistory[3] are read when run
 * executes, not when the runnable is built.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class PlayingMoveRunnable implements Runnable {
    public final PlayingActivity activity;
    public final int[] start;
    public final int[] end;

    public PlayingMoveRunnable(PlayingActivity activity, int[] start, int[] end) {
        this.activity = activity;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void run() {
        PlayingActivity activity = this.activity;
        int[] start = this.start;
        int[] end = this.end;
        activity.animateMove(start[0], start[1], end[0], end[1], activity.posTop, activity.bidHistory[3]);
    }
}
