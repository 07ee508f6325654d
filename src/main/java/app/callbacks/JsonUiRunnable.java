/*
 * Thin wrapper that hands the same activity and JSON result to a PlayingToStatusRunnable.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

import org.json.JSONObject;

/**
 * On the UI thread, hands the round's result over to GameStatus.
 */
public final class JsonUiRunnable implements Runnable {
    public final PlayingActivity activity;
    public final JSONObject data;

    public JsonUiRunnable(PlayingActivity activity, JSONObject data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        // A new PlayingToStatusRunnable is built on each run and called directly, not posted, so
        // its work completes inside this run.
        new PlayingToStatusRunnable(activity, data).run();
    }
}
