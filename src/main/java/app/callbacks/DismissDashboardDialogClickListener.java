package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.DashBoard;

/**
 * Plays the click sound and dismisses the dashboard dialog.
 */
public final class DismissDashboardDialogClickListener implements View.OnClickListener
{
    public final DashBoard dashboard;

    public DismissDashboardDialogClickListener(final DashBoard dashboard)
    {
        this.dashboard = dashboard;
    }
    @Override
    public void onClick(final View view)
    {
        // The click sound plays before nativeDialog is dismissed. nativeDialog must already be set
        // when the button is clicked.
        dashboard.soundManager.playButtonClick();
        dashboard.nativeDialog.dismiss();
    }
}
