package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class HideTableViewRunnable implements Runnable {
    private final PlayingActivity activity;

    public HideTableViewRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the right bid icon before the deck animation starts.
     */
    public final void run() {
        PlayingActivity activity = this.activity;
        activity.rightBidIcon.setVisibility(View.GONE);
        activity.showDeckAnimation();
    }
}
