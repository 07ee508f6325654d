/*
 * Handles OK on the dashboard's claim dialog. It logs the click, clears AppDialogs.showVideoOnLoad
 * when set, and dismisses claimDialog.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.welritia.twentyninecardgameoffline.DashBoard;

import app.dialogs.AppDialogs;

public final class ClaimOkClickListener implements View.OnClickListener {
    public final DashBoard dashBoard;

    public ClaimOkClickListener(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override
    public final void onClick(View v) {
        DashBoard dashBoard = this.dashBoard;
        Log.e("click >>>", "ok");
        // The show-on-load flag that VideoPlayClickListener sets is cleared whenever this dialog
        // is closed with OK.
        if (AppDialogs.showVideoOnLoad) {
            AppDialogs.showVideoOnLoad = false;
        }
        // claimDialog must be set before OK is clicked, or this dismiss throws.
        dashBoard.claimDialog.dismiss();
        Log.e("click >>>", "ok done");
    }
}
