/*
 * Close button for a dialog: plays the click sound through the given SoundManager and dismisses
 * the dialog through AppDialogs.dismissDialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.dialogs.AppDialogs;
import app.dialogs.SoundManager;

import com.welritia.twentyninecardgameoffline.BuyChips;

/**
 * Keeps the sound manager and the dialog passed in at construction, so each instance closes one
 * dialog.
 */
public final class DialogDismissClick implements View.OnClickListener {
    public final SoundManager soundManager;
    public final Dialog dialog;

    public DialogDismissClick(SoundManager soundManager, Dialog dialog) {
        this.soundManager = soundManager;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SoundManager mgr = this.soundManager;
        Dialog dlg = this.dialog;
        Context context = BuyChips.appContext;
        mgr.playButtonClick();
        AppDialogs.dismissDialog(dlg);
    }
}
