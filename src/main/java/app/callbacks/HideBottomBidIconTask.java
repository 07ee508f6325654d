/*
 * Runnable that can be posted or run inline, and performs the same two steps on every run. It is
 * the bottom-seat partner of HideRightBidIconRunnable and keeps only the activity reference.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * Hides the bottom-bid icon and starts the deck animation.
 */
public final class HideBottomBidIconTask implements Runnable {

    public final PlayingActivity activity;

    public HideBottomBidIconTask(final PlayingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // The icon is hidden before the deck animation starts.
        activity.bottomBidIcon.setVisibility(View.GONE);
        activity.showDeckAnimation();
    }

}
