/*
 * Runnable that marks the seat held in bonusIndex with one of four views and then starts the deal
 * from the bottom seat. Seats are compared in the order bottom, left, top, right, and the first
 * match wins.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class ShowDealerMarkerRunnable implements Runnable {
    public final PlayingActivity activity;

    public ShowDealerMarkerRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlayingActivity act = this.activity;
        // All four views are hidden first, so at most one is shown afterwards. None is shown when
        // bonusIndex matches no seat.
        int turn = act.bonusIndex;
        act.bottomDealerIcon.setVisibility(View.GONE);
        act.rightSeatIndicator.setVisibility(View.GONE);
        act.bottomPlayerNameView.setVisibility(View.GONE);
        act.leftPlayerNameView.setVisibility(View.GONE);
        if (turn == act.bottomSeat) {
            act.bottomDealerIcon.setVisibility(View.VISIBLE);
        } else if (turn == act.leftSeat) {
            act.bottomPlayerNameView.setVisibility(View.VISIBLE);
        } else if (turn == act.posTop) {
            act.leftPlayerNameView.setVisibility(View.VISIBLE);
        } else if (turn == act.posRight) {
            act.rightSeatIndicator.setVisibility(View.VISIBLE);
        }
        // Deals with mode 0 after the indicator is set.
        act.distributeCards(act.bottomSeat, 0);
    }
}
