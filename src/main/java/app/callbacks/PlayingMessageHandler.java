/*
 * Forwards every message to PlayingActivity.handleMessage and returns true. The Handler's own
 * handleMessage therefore never runs for these messages.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class PlayingMessageHandler implements Handler.Callback {
    public final PlayingActivity activity;

    public PlayingMessageHandler(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        activity.handleMessage(msg);
        return true;
    }
}
