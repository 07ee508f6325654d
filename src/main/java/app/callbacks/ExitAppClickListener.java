/*
 * Exit button handler that plays the click sound, dismisses the activity's alertDialog and
 * finishes the activity. It then ends the whole process, first with killProcess on its own pid and
 * then with System.exit(0).
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

import app.dialogs.AppDialogs;
import app.dialogs.SoundManager;

/**
 * Click listener that dismisses the dialog and terminates the app process.
 */
public final class ExitAppClickListener implements View.OnClickListener
{
    public final PlayingActivity activity;
    public final SoundManager soundManager;

    public ExitAppClickListener(final PlayingActivity activity, final SoundManager soundManager)
    {
        this.activity = activity;
        this.soundManager = soundManager;
    }
    @Override
    public void onClick(final View view)
    {
        soundManager.playButtonClick();
        // The dialog is dismissed through AppDialogs while the activity is still alive, before
        // finish() is called.
        AppDialogs.dismissDialog(activity.alertDialog);
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
