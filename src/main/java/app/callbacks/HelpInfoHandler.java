/*
 * Handler callback for the help screen that reacts only to code 1072 by collapsing the request
 * frame and playing slideInLeft on it. It returns false for every message, so the Handler's own
 * handleMessage still runs afterwards.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welritia.twentyninecardgameoffline.HelpInfo;

public final class HelpInfoHandler implements Handler.Callback {
    public final HelpInfo helpScreen;

    public HelpInfoHandler(HelpInfo helpScreen) {
        this.helpScreen = helpScreen;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        HelpInfo h = helpScreen;
        // Code 1072 hides the request frame only while it is visible, so a repeated message
        // doesn't replay the animation.
        if (msg.what == 1072
                && h.requestFrame.getVisibility() == View.VISIBLE) {
            h.requestFrame.setVisibility(View.GONE);
            h.requestFrame.startAnimation(h.slideInLeft);
        }
        return false;
    }
}
