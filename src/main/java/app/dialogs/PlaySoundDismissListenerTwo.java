package app.dialogs;

import android.view.View;

/** Plays the button click then closes the shared info dialog. */
public final class PlaySoundDismissListenerTwo implements View.OnClickListener {

    public final SoundManager owner;

    public PlaySoundDismissListenerTwo(SoundManager owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        // Same as PlaySoundDismissListener: click sound first, then the shared info dialog closes.
        owner.playButtonClick();
        AppDialogs.dismissDialog(AppDialogs.infoDialog);
    }
}
