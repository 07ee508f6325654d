package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class PlayingResetRunnable implements Runnable {
    public final PlayingActivity activity;

    public PlayingResetRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlayingActivity activity = this.activity;
        // 8 is View.GONE. After hiding these views, the badge and the turn state both use the same
        // gameState.firstLeadSeat.
        activity.bottomBidLabel.setVisibility(8);
        activity.animatedCard.setVisibility(8);
        activity.dealMarker.setVisibility(8);
        activity.showPlayerBadge(activity.gameState.firstLeadSeat);
        activity.handleTurnState(activity.gameState.firstLeadSeat);
    }
}
