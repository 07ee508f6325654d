/*
 * Refreshes the dashboard's compact chip display, adds one to the quest-video count and updates
 * the notification flags. It then uses gameState.busy to choose where the result goes. When busy,
 * it sends message 2212 to GameStatus.tableHandler if that handler exists and clears the flag;
 * otherwise it opens the free-chips dialog with message.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welritia.twentyninecardgameoffline.DashBoard;
import com.welritia.twentyninecardgameoffline.GameStatus;

import utils.PreferenceManager;

/**
 * Refreshes the chip display, bumps the quest-video counter, and either
 * notifies the game table handler or shows the free-chips dialog.
 */
public final class UpdateChipsTask implements Runnable
{

    public final DashBoard dashboard;
    public final String message;
    public final String title;

    public UpdateChipsTask(final DashBoard dashboard, final String message, final String title)
    {
        this.dashboard = dashboard;
        this.message = message;
        this.title = title;
    }
    @Override
    public final void run()
    {
        final String message = this.message;
        dashboard.chipsText.setText(String.format("%s", PreferenceManager.formatCompact(PreferenceManager.getChips())));
        // The count goes up on every run, in both branches below.
        PreferenceManager.setQuestWatchVideo(PreferenceManager.getQuestWatchVideo() + 1);
        dashboard.updateNotificationFlags();
        boolean busy = DashBoard.gameState.busy;
        if (busy)
        {
            Log.e("watchnow ", ">>>>>>>> 9999999 >>>>>>>>>");
            Message m = new Message();
            m.what = 2212;
            Handler handler = GameStatus.tableHandler;
            if (handler != null)
            {
                handler.sendMessage(m);
            }
            // Cleared even when no table handler exists, so the next run shows the dialog unless
            // busy is set again.
            DashBoard.gameState.busy = false;
        }
        else
        {
            dashboard.showFreeChipsDialog(dashboard, message);
        }
    }

}
