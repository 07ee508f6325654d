/*
 * Hands ClearCardAnimationsRunnable to the activity's UI thread, so this runnable can be started
 * from any thread.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class PlayingPostRunnable implements Runnable {
    public final PlayingActivity activity;

    public PlayingPostRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlayingActivity activity = this.activity;
        activity.runOnUiThread(new ClearCardAnimationsRunnable(activity));
    }
}
