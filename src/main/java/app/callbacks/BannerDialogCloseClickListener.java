/*
 * Closes the dashboard's banner dialog through PreferenceManager.dismissDialog when the close view
 * is tapped. The dashboard is fixed at construction, so each instance serves that one screen only.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.DashBoard;

import utils.PreferenceManager;

/**
 * Dismisses the dashboard's banner dialog.
 */
public final class BannerDialogCloseClickListener implements View.OnClickListener
{
    public final DashBoard dashboard;

    public BannerDialogCloseClickListener(final DashBoard dashboard)
    {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(final View v)
    {
        // Unlike the other listeners, this plays no click sound. It only closes bannerDialog.
        PreferenceManager.dismissDialog(dashboard.bannerDialog);
    }
}
