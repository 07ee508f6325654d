/*
 * Holder for one shared static Runnable; the private constructor keeps the class from being
 * instantiated.
 */
package app.core.ui;

import android.app.Activity;

import com.welritia.twentyninecardgameoffline.DashBoard;

import app.dialogs.AppDialogs;

/**
 * Work the dashboard runs two seconds after it resumes.
 */
public final class DelayedTasks {

    private DelayedTasks() {
    }

    // Checks for an update, or opens Help on the very first launch.
    public static final Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
            Activity current = AppDialogs.getInstance().currentActivity;
            // The task acts only if AppDialogs' currentActivity is a DashBoard that is not
            // finishing when it runs. Setting updateChecked before checkForUpdate means repeated
            // posts check at most once per dashboard instance.
            if (current instanceof DashBoard && !current.isFinishing() && !((DashBoard) current).updateChecked) {
                ((DashBoard) current).updateChecked = true;
                ((DashBoard) current).checkForUpdate();
            }
        }
    };
}
