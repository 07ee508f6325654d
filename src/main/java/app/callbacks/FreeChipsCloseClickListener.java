/*
 * Carries the dashboard and a SoundManager given at construction. Unlike the banner close
 * listener, it calls dismiss() on the dialog itself instead of going through a helper.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.DashBoard;

import app.dialogs.SoundManager;

/**
 * Plays the click sound and dismisses the dashboard's free-chips dialog.
 */
public final class FreeChipsCloseClickListener implements View.OnClickListener
{

    /**
     * freeChipsDialog is read from the dashboard at click time, so a dialog set after construction
     * is still the one closed.
     */
    public final DashBoard dashboard;
    public final SoundManager soundManager;

    public FreeChipsCloseClickListener(final DashBoard dashboard, final SoundManager soundManager)
    {
        this.dashboard = dashboard;
        this.soundManager = soundManager;
    }
    @Override
    public void onClick(final View view)
    {
        // The click sound plays, then freeChipsDialog is closed. freeChipsDialog must be set when
        // the button is clicked.
        soundManager.playButtonClick();
        dashboard.freeChipsDialog.dismiss();
    }

}
