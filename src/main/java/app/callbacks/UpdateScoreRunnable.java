/*
 * Refreshes the dashboard's chip count and adds one to the quest watch-video counter. It then
 * updates the notification flags and shows a claim dialog with the stored message and title. It
 * touches views, so it must run on the UI thread.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.DashBoard;

import utils.PreferenceManager;

public final class UpdateScoreRunnable implements Runnable {
    private final DashBoard dashboard;
    private final String message;
    private final String title;

    public UpdateScoreRunnable(DashBoard dashboard, String message, String title) {
        this.dashboard = dashboard;
        this.message = message;
        this.title = title;
    }

    public final void run() {
        DashBoard dashboard = this.dashboard;
        String message = this.message;
        String title = this.title;
        dashboard.chipsText.setText(String.format("%s", PreferenceManager.formatCompact(PreferenceManager.getChips())));
        // The increment comes before updateNotificationFlags, so anything that method reads from
        // this counter already includes this run.
        PreferenceManager.setQuestWatchVideo((PreferenceManager.getQuestWatchVideo() + 1));
        dashboard.updateNotificationFlags();
        // "" + title turns a null title into the text "null" instead of passing null.
        dashboard.showClaimDialog(dashboard, true, false, message, "" +title);
    }
}
