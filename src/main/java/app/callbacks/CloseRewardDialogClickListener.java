package app.callbacks;

import android.app.Dialog;
import android.view.View;

import app.dialogs.AppDialogs;
import app.dialogs.SoundManager;

/**
 * OK button on the reward dialog: plays the click sound and dismisses it.
 */
public final class CloseRewardDialogClickListener implements View.OnClickListener
{
    public final SoundManager soundManager;
    public final Dialog dialog;

    public CloseRewardDialogClickListener(final SoundManager soundManager, final Dialog dialog)
    {
        this.soundManager = soundManager;
        this.dialog = dialog;
    }
    @Override
    public void onClick(final View view)
    {
        // RewardDialogHandler binds this to the OK button. It shares the dialog and sound manager
        // with the Free Chips listener.
        soundManager.playButtonClick();
        AppDialogs.dismissDialog(dialog);
    }
}
