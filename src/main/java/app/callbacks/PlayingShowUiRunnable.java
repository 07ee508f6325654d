/*
 * Switches the playing screen from bid selection to play. The trump, left card and chips B panels
 * appear, bid selection is removed, and the active dialog closes if it is showing.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class PlayingShowUiRunnable implements Runnable {
    public final PlayingActivity activity;

    public PlayingShowUiRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlayingActivity a = activity;
        a.trumpPanel.setVisibility(View.VISIBLE);
        a.cardPanelLeft.setVisibility(View.VISIBLE);
        // Puts the trump panel above its siblings in the parent's drawing order.
        a.trumpPanel.bringToFront();
        a.chipsPanelB.setVisibility(View.VISIBLE);
        a.bidSelectionLayout.setVisibility(View.GONE);
        Dialog d = a.activeDialog;
        if (d != null && d.isShowing()) {
            a.dismissDialog(a.activeDialog);
        }
    }
}
