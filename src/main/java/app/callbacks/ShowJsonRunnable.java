/*
 * Passes its JSON object to JsonUiRunnable through runOnUiThread, so it can be run from any
 * thread. When it is already on the UI thread, the inner runnable runs at once.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

import org.json.JSONObject;

public final class ShowJsonRunnable implements Runnable {
    public final PlayingActivity activity;
    public final JSONObject data;

    public ShowJsonRunnable(PlayingActivity activity, JSONObject data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        PlayingActivity a = activity;
        JSONObject data = this.data;
        a.runOnUiThread(new JsonUiRunnable(a, data));
    }
}
