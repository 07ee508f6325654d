package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * Runs a {@code PlayingCardMoveRunnable} for the activity on the UI thread.
 */
public final class UiPostRunnable implements Runnable {

    public final PlayingActivity activity;

    public UiPostRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlayingActivity a = activity;
        // runOnUiThread runs the move at once when already on the UI thread, otherwise queues it
        // there.
        a.runOnUiThread(new PlayingCardMoveRunnable(a));
    }
}
