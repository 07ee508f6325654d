package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class PlayingResetRunnable implements Runnable {
    public final PlayingActivity activity;

    public PlayingResetRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlayingActivity activity = this.activity;
        // After hiding these views, the badge and the turn state both use the same
        // gameState.firstLeadSeat.
        activity.bottomBidLabel.setVisibility(View.GONE);
        activity.animatedCard.setVisibility(View.GONE);
        activity.dealMarker.setVisibility(View.GONE);
        activity.showPlayerBadge(activity.gameState.firstLeadSeat);
        activity.handleTurnState(activity.gameState.firstLeadSeat);
    }
}
