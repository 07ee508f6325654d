/*
 * Hands a message to the UI thread. Whichever thread runs it, it posts a ClearFlagRunnable built
 * from the activity and the message through runOnUiThread.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class ShowMessageRunnable implements Runnable {
    private final PlayingActivity activity;
    private final String message;

    public ShowMessageRunnable(PlayingActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public final void run() {
        PlayingActivity activity = this.activity;
        String message = this.message;
        activity.runOnUiThread(new ClearFlagRunnable(activity, message));
    }
}
