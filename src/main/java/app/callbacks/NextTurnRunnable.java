package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * Advances to the next turn while at most two passes are recorded and the highest bid is not 28,
 * otherwise ends the round. Reads activity fields live at runnable execution time.
 */
public final class NextTurnRunnable implements Runnable {

    /**
     * Bound once at construction; its fields are read only when run() executes.
     */
    public final PlayingActivity activity;
    public final int index;

    public NextTurnRunnable(PlayingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        PlayingActivity a = activity;
        // Bidding goes on only while two or fewer passes are recorded and nobody has bid 28.
        if (a.bidPasses <= 2 && a.highestBid != 28) {
            // index + 1 is passed as is, with no wrap back to the first seat.
            a.advanceTurn(index + 1);
        } else {
            a.endRound();
        }
    }
}
