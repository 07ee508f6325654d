package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

import app.dialogs.SoundManager;
import utils.PreferenceManager;

/**
 * Plays the click sound and dismisses the table-info dialog.
 */
public final class ResetPreferenceClickListener implements View.OnClickListener
{

    public final PlayingActivity activity;
    public final SoundManager dialog;

    public ResetPreferenceClickListener(final PlayingActivity activity, final SoundManager dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(final View view)
    {
        dialog.playButtonClick();
        // The table-info dialog is closed through PreferenceManager. No preference value is
        // written here.
        PreferenceManager.dismissDialog(activity.tableInfoDialog);
    }

}
