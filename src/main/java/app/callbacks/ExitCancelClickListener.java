/*
 * Plays the click through adHelper, then closes quitDialog through the activity's own
 * dismissDialog. The round and table keep their state.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * No in the quit dialog: the dialog closes and the game goes on.
 */
public final class ExitCancelClickListener implements View.OnClickListener {
    public final PlayingActivity activity;

    public ExitCancelClickListener(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.adHelper.playButtonClick();
        activity.dismissDialog(activity.quitDialog);
    }
}
