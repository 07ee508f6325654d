/*
 * Handler callback for the table screen. Code 30082 adds 500 chips and shows a reward dialog on
 * the UI thread, and code 1042 parses a JSON payload and shows an alert when it reports an error.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;

import com.welritia.twentyninecardgameoffline.PlayOnTable;

import org.json.JSONObject;

import utils.PreferenceManager;

public final class PlayOnTableHandlerCallback implements Handler.Callback {
    public final PlayOnTable activity;

    public PlayOnTableHandlerCallback(PlayOnTable activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        PlayOnTable act = this.activity;
        act.getClass();
        if (msg.what == 30082) {
            long chips = PreferenceManager.getChips();
            PreferenceManager.setChips(chips + 500L);
            act.runOnUiThread(new RewardDialogRunnable(act));
        } else if (msg.what == 1042) {
            try {
                // msg.obj is turned into text with toString() and then parsed; a missing obj or
                // malformed JSON is caught below and only printed.
                JSONObject obj = new JSONObject(msg.obj.toString());
                if (obj.getBoolean("err")) {
                    String message = obj.getString("msg");
                    String title = obj.getString("title");
                    act.showAlert(title, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning false lets the Handler's own handleMessage run afterwards as well.
        return false;
    }
}
