/*
 * Holds the SoundManager and the exact dialog to close, both fixed at construction. Every click
 * plays the button sound and then dismisses that dialog through AppDialogs.dismissDialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import app.dialogs.AppDialogs;
import app.dialogs.SoundManager;

/**
 * Free Chips button on the reward dialog: plays the click sound and dismisses it.
 */
public final class FreeChipsRewardDialogClickListener implements View.OnClickListener
{
    public final SoundManager soundManager;
    /**
     * The dialog is captured when the listener is made, not looked up when clicked.
     */
    public final Dialog dialog;

    public FreeChipsRewardDialogClickListener(final SoundManager soundManager, final Dialog dialog)
    {
        this.soundManager = soundManager;
        this.dialog = dialog;
    }
    @Override
    public void onClick(final View view)
    {
        // RewardDialogHandler binds this to the Free Chips button, which it hides. It behaves the
        // same as OK.
        soundManager.playButtonClick();
        AppDialogs.dismissDialog(dialog);
    }
}
