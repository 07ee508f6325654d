package app.callbacks;

import com.welritia.twentyninecardgameoffline.DashBoard;

import app.dialogs.AppDialogs;
import utils.PreferenceManager;

/**
 * Refreshes the countdown label and button state on the dashboard. Once the
 * remaining seconds reach zero the timer is stopped and the label shows the
 * video chips amount again.
 */
public final class CountdownTickTask implements Runnable
{

    public final CountdownTask host;

    public CountdownTickTask(final CountdownTask host)
    {
        this.host = host;
    }

    @Override
    public final void run()
    {
        final DashBoard dashBoard = host.dashBoard;
        // bootIndex counts the remaining seconds. Values below zero are clamped to 0 before the
        // timer is stopped.
        if (dashBoard.bootIndex <= 0)
        {
            dashBoard.bootIndex = 0;
            if (dashBoard.timer != null)
            {
                dashBoard.timer.cancel();
                host.dashBoard.timer = null;
            }
            // The right padding is screenHeight / 40 when idle and screenHeight / 20 while
            // counting down.
            host.dashBoard.spinnerBackground.setPadding(0, 0, AppDialogs.screenHeight / 40, 0);
            host.dashBoard.spinnerBackground.setEnabled(true);
            host.dashBoard.freeChipsText.setText(String.format("%s", PreferenceManager.getVideoChips()));
        }
        else
        {
            // For example, a bootIndex of 125 gives 2 minutes and 5 seconds, joined with a colon.
            long minutes = dashBoard.bootIndex / 60;
            long seconds = dashBoard.bootIndex % 60;
            dashBoard.freeChipsText.setText((dashBoard.pad(minutes) + ":" + dashBoard.pad(seconds)));
            // The button stays disabled until the countdown reaches zero.
            host.dashBoard.spinnerBackground.setEnabled(false);
            host.dashBoard.spinnerBackground.setPadding(0, 0, AppDialogs.screenHeight / 20, 0);
        }
    }
}
