/*
 * The click sound comes from the SoundManager given at construction, and claimDialog is read from
 * the dashboard on each click and closed through AppDialogs.dismissDialog. No chips are credited
 * here.
 */
package app.core.ui;

import android.view.View;

import com.welritia.twentyninecardgameoffline.DashBoard;

import app.dialogs.AppDialogs;
import app.dialogs.SoundManager;

/**
 * "Yes" of the dashboard's claim dialog: plays the click and closes the dialog.
 */
public final class ClaimYesClickListener implements View.OnClickListener {
    public final DashBoard dashBoard;
    public final SoundManager soundManager;

    public ClaimYesClickListener(DashBoard dashBoard, SoundManager soundManager) {
        this.dashBoard = dashBoard;
        this.soundManager = soundManager;
    }

    @Override
    public void onClick(View v) {
        soundManager.playButtonClick();
        AppDialogs.dismissDialog(dashBoard.claimDialog);
    }
}
