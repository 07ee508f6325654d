/*
 * Runnable that calls showTrumpPanel with mode 1 and the seat in bidderSeat, reading the seat when
 * it runs rather than when it was created.
 */
package app.game.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * After bidding, shows the winning bidder's bubble at that seat.
 */
public final class ShowTrumpRunnable implements Runnable {
    public final PlayingActivity activity;

    public ShowTrumpRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showTrumpPanel(1, activity.bidderSeat);
    }
}
