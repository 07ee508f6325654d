/*
 * Right-seat partner of HideBottomBidIconTask: GONE removes the icon's space from the layout,
 * unlike INVISIBLE, and then control passes to showDeckAnimation.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class HideRightBidIconRunnable implements Runnable {
    private final PlayingActivity activity;

    public HideRightBidIconRunnable(PlayingActivity activity) {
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
