/*
 * Holds the playing activity and a sound manager, both fixed at construction. Each click reads the
 * activity's current tableInfoDialog field, so a dialog assigned later is the one closed, through
 * PreferenceManager.dismissDialog.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

import app.dialogs.SoundManager;
import utils.PreferenceManager;

public final class PlayingDismissClickListener implements View.OnClickListener {
    public final PlayingActivity activity;
    public final SoundManager soundManager;

    public PlayingDismissClickListener(PlayingActivity activity, SoundManager soundManager) {
        this.activity = activity;
        this.soundManager = soundManager;
    }

    @Override
    public final void onClick(View v) {
        PlayingActivity a = activity;
        // Plays the click sound, then closes the table-info dialog, as its close icon does.
        soundManager.playButtonClick();
        PreferenceManager.dismissDialog(a.tableInfoDialog);
    }
}
