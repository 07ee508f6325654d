/*
 * Plays the click and closes quitDialog. leaveTable runs before resetRound, and both run before
 * finish(), so the round is reset while the activity is still in use.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * Yes in the quit dialog: the player leaves the table (the boot already taken stays lost).
 */
public final class ExitConfirmClickListener implements View.OnClickListener {
    public final PlayingActivity activity;

    public ExitConfirmClickListener(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.adHelper.playButtonClick();
        activity.dismissDialog(activity.quitDialog);
        activity.leaveTable();
        activity.resetRound();
        activity.finish();
    }
}
