/*
 * Guards a deferred refresh of the playing screen: run() skips refreshState() once the activity is
 * finishing, and any exception from either call is printed instead of thrown to the thread that
 * runs it.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * Calls refreshState() unless the activity is finishing.
 */
public final class ActivityCheckRunnable implements Runnable {

    public final PlayingActivity activity;

    public ActivityCheckRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlayingActivity a = activity;
        try {
            if (!a.isFinishing()) {
                a.refreshState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
