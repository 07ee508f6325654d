package app.dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * Tap handler for custom dialogs: plays the button-click sound and dismisses the dialog.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final SoundManager owner;
    public final Dialog dialog;

    public DismissClickListener(SoundManager owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The click sound is only queued, so the dialog closes without waiting for playback.
        owner.playButtonClick();
        AppDialogs.dismissDialog(dialog);
    }
}
