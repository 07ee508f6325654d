/*
 * Close button of the playing screen's table-info dialog. The sound manager comes from the
 * constructor, and the dialog is read from activity.tableInfoDialog on each click.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

import app.dialogs.SoundManager;
import utils.PreferenceManager;

/**
 * Plays the click sound and dismisses the table-info dialog.
 */
public final class TableInfoCloseClickListener implements View.OnClickListener
{

    public final PlayingActivity activity;
    public final SoundManager soundManager;

    public TableInfoCloseClickListener(final PlayingActivity activity, final SoundManager soundManager)
    {
        this.activity = activity;
        this.soundManager = soundManager;
    }
    @Override
    public void onClick(final View view)
    {
        // The sound is started first, so it is heard even if the dismiss that follows throws.
        soundManager.playButtonClick();
        // The table-info dialog is closed through PreferenceManager. No preference value is
        // written here.
        PreferenceManager.dismissDialog(activity.tableInfoDialog);
    }

}
