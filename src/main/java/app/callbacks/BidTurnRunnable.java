/*
 * Runs once dealing ends: it clears isDealing and hands the turn to firstBidder. It does nothing
 * when the activity is already finishing.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * The deal is over: bidding opens with the first bidder's turn.
 */
public final class BidTurnRunnable implements Runnable {
    public final PlayingActivity activity;

    public BidTurnRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.isDealing = false;
        activity.handleTurn(activity.firstBidder);
    }
}
