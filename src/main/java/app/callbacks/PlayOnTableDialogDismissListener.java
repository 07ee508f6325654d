/*
 * Click listener that closes the one Dialog chosen at construction time, not a field of the table,
 * and then plays the table's button click through sndObj.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayOnTable;

public final class PlayOnTableDialogDismissListener implements View.OnClickListener {
    public final PlayOnTable table;
    /**
     * Any dialog on the table screen can be wired to this class, but each instance only ever
     * closes the dialog it was built with.
     */
    public final Dialog dialog;

    public PlayOnTableDialogDismissListener(PlayOnTable table, Dialog dialog) {
        this.table = table;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PlayOnTable table = this.table;
        Dialog dialog = this.dialog;
        // Closes the given dialog first, then plays the click sound through the table's
        // soundManager.
        dialog.dismiss();
        table.sndObj.playButtonClick();
    }
}
