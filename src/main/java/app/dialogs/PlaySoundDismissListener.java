package app.dialogs;

import android.view.View;

/** Plays the button click then closes the shared info dialog. */
public final class PlaySoundDismissListener implements View.OnClickListener {

    public final SoundManager owner;

    public PlaySoundDismissListener(SoundManager owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        // Always closes AppDialogs.infoDialog, whichever dialog the tapped button belongs to.
        owner.playButtonClick();
        AppDialogs.dismissDialog(AppDialogs.infoDialog);
    }
}
