/*
 * Handles the claim button of the daily bonus dialog: plays the click sound, sends message 3535 to
 * the dashboard's UI handler when AppDialogs.mutedFlag is set and PreferenceManager.isRated()
 * returns true, then dismisses the dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.dialogs.AppDialogs;
import app.dialogs.SoundManager;

import com.welritia.twentyninecardgameoffline.DashBoard;

import utils.PreferenceManager;

public final class DailyBonusClaimClick implements View.OnClickListener {
    public final SoundManager soundManager;
    public final Dialog dialog;

    public DailyBonusClaimClick(SoundManager soundManager, Dialog dialog) {
        this.soundManager = soundManager;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SoundManager mgr = this.soundManager;
        Dialog dlg = this.dialog;
        Handler handler = DashBoard.uiHandler;
        mgr.playButtonClick();
        if (AppDialogs.mutedFlag && PreferenceManager.isRated()) {
            Log.e("show_rate_us", "Daily Bonus 111111");
            DashBoard.uiHandler.sendEmptyMessage(3535);
        }
        // The dialog is dismissed whether or not the message above was sent.
        PreferenceManager.dismissDialog(dlg);
    }
}
