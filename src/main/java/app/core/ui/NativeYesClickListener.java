/*
 * Uses the dashboard's own soundManager and nativeDialog, the same pair NativeNoClickListener
 * uses, in the order sound, dismiss, finish.
 */
package app.core.ui;

import android.view.View;

import com.welritia.twentyninecardgameoffline.DashBoard;

/**
 * "Yes" of the exit dialog: closes the dialog and leaves the game by finishing the dashboard.
 */
public final class NativeYesClickListener implements View.OnClickListener {
    public final DashBoard dashBoard;

    public NativeYesClickListener(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override
    public void onClick(View v) {
        dashBoard.soundManager.playButtonClick();
        dashBoard.nativeDialog.dismiss();
        // finishAffinity finishes this activity and the activities beneath it in the task that
        // share its affinity.
        dashBoard.finishAffinity();
    }
}
