/*
 * Runnable that sends a prepared Message to PlayingActivity's static UI handler when it runs, and
 * does nothing if that handler is null.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;

import com.welritia.twentyninecardgameoffline.DashBoard;
import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class HandlerMessageSender implements Runnable {
    public final Message message;

    public HandlerMessageSender(Message message) {
        this.message = message;
    }

    @Override
    public final void run() {
        Message msg = this.message;
        Handler handler = DashBoard.uiHandler;
        Handler playingHandler = PlayingActivity.uiHandler;
        if (playingHandler != null) {
            // An Android Message can be sent only once, so each instance should run at most once.
            playingHandler.sendMessage(msg);
        }
    }
}
