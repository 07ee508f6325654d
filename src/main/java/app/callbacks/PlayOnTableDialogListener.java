/*
 * Click listener for a dialog on the table screen. It plays the table's button sound through
 * sndObj and then dismisses the dialog it was given.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayOnTable;

public final class PlayOnTableDialogListener implements View.OnClickListener {
    private final PlayOnTable tableActivity;
    private final Dialog dialog;

    public PlayOnTableDialogListener(PlayOnTable table, Dialog dialog) {
        this.tableActivity = table;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        PlayOnTable tableActivity = this.tableActivity;
        Dialog dialog = this.dialog;
        tableActivity.sndObj.playButtonClick();
        dialog.dismiss();
    }
}
