/*
 * Clears the bid and dealer markers from the table. It then shows the badge of the current player
 * and passes control to the turn handling for that player.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class ResetTableRunnable implements Runnable {
    private final PlayingActivity activity;

    public ResetTableRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        PlayingActivity activity = this.activity;
        activity.bottomBidLabel.setVisibility(View.GONE);
        activity.dealMarker.setVisibility(View.GONE);
        // currentPlayer is read when the runnable executes, not when it was created, so both calls
        // use the player who is current at that moment.
        activity.showPlayerBadge(activity.gameState.currentPlayer);
        activity.handleTurnState(activity.gameState.currentPlayer);
    }
}
