/*
 * Runnable that puts the table into a loading state: the timer frame stops taking input, and the
 * loading panel and deck image are raised in z-order. Nothing here hides the panel again or
 * re-enables the timer frame.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * Disables the timer frame and brings the loading panel and deck image to the front.
 */
public final class ShowLoadingPanelTask implements Runnable
{

    public final PlayingActivity activity;

    public ShowLoadingPanelTask(final PlayingActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void run()
    {
        // timerFrame is disabled while the loading panel covers the table.
        activity.timerFrame.setEnabled(false);
        activity.loadingPanel.setVisibility(View.VISIBLE);
        // bringToFront reorders the panel within its parent, so it draws over its sibling views.
        activity.loadingPanel.bringToFront();
        // The deck image is raised after the panel so it sits above it. The invalidate call
        // redraws the table with the new order.
        activity.deckImageView.bringToFront();
        activity.tableLayout.invalidate();
    }

}
