package app.callbacks;

import android.app.Dialog;
import android.view.View;

import app.dialogs.AppDialogs;
import app.dialogs.SoundManager;

/**
 * Free Chips button on the reward dialog: plays the click sound and dismisses it.
 */
public final class ConfirmDialogClickListener implements View.OnClickListener
{
    public final SoundManager rewardManager;
    public final Dialog dialog;

    public ConfirmDialogClickListener(final SoundManager rewardManager, final Dialog dialog)
    {
        this.rewardManager = rewardManager;
        this.dialog = dialog;
    }
    @Override
    public void onClick(final View view)
    {
        // RewardDialogHandler binds this to the Free Chips button, which it hides. It behaves the
        // same as OK.
        rewardManager.playButtonClick();
        AppDialogs.dismissDialog(dialog);
    }
}
