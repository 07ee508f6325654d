/*
 * Ties a click on the playing screen's alert button to the button sound, then closes
 * activity.alertDialog through AppDialogs. No round or table state is touched.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

import app.dialogs.AppDialogs;
import app.dialogs.SoundManager;

/**
 * The alert's OK (or No) button: it only closes the alert, the table stays as it is.
 */
public final class AlertButtonListener implements View.OnClickListener {
    public final PlayingActivity activity;
    public final SoundManager soundManager;

    public AlertButtonListener(PlayingActivity activity, SoundManager soundManager) {
        this.activity = activity;
        this.soundManager = soundManager;
    }

    @Override
    public void onClick(View view) {
        // The sound is started first, so it plays as the dialog goes away.
        soundManager.playButtonClick();
        AppDialogs.dismissDialog(activity.alertDialog);
    }
}
