/*
 * Update button of the dashboard's update dialog. It plays the click, closes the dialog, sends the
 * user to the store listing for this package, and then ends the app.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.View;

import com.welritia.twentyninecardgameoffline.DashBoard;

public final class UpdateAppClickListener implements View.OnClickListener {
    private final DashBoard dashboard;

    public UpdateAppClickListener(DashBoard dashboard) {
        this.dashboard = dashboard;
    }

    /**
     * Opens the store page through the market scheme. If no app handles that scheme, it falls back
     * to the web store URL. The store is launched before this process finishes and is killed.
     */
    public final void onClick(View view) {
        DashBoard dashboard = this.dashboard;
        dashboard.soundManager.playButtonClick();
        dashboard.updateDialog.dismiss();
        try {
            // ActivityNotFoundException from this call means no installed app claims the market
            // scheme, which is what triggers the web listing.
            dashboard.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + dashboard.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // This second start is not guarded, so if it also throws, onClick exits here and the
            // finish and process stop below are skipped.
            dashboard.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + dashboard.getPackageName())));
        }
        dashboard.finish();
        // killProcess ends this process right after finish, so no later lifecycle callback of the
        // dashboard can be relied on; System.exit follows as a second stop.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
