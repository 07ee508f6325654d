/*
 * Click listener that uses only the dashboard's soundManager and nativeDialog, and leaves the
 * dashboard itself running.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.DashBoard;

/**
 * No button of the dashboard's native-ad dialog: plays the click sound and dismisses it.
 */
public final class NativeNoClickListener implements View.OnClickListener
{
    /**
     * Both fields are read from the dashboard at click time, so they can be created after this
     * listener is built.
     */
    public final DashBoard dashboard;

    public NativeNoClickListener(final DashBoard dashboard)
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
