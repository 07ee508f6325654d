/*
 * Runnable that closes one seat's chat bubble by matching the stored seat index against the
 * activity's seat fields, checked in a fixed order.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * Hides the chat box shown for the given seat. Reads seat indexes live at runnable execution time.
 */
public final class HideTrumpChatBoxRunnable implements Runnable {

    public final PlayingActivity activity;
    public final int index;

    public HideTrumpChatBoxRunnable(PlayingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        PlayingActivity a = activity;
        int idx = index;
        // Checks stop at the first seat field equal to idx, so if two fields hold the same value
        // only the earlier branch runs, and an index matching none leaves every box as it is.
        if (idx == a.leftSeat) a.chatBoxLeft.setVisibility(View.GONE);
        else if (idx == a.posRight) a.chatBoxTop.setVisibility(View.GONE);
        else if (idx == a.posTop) a.chatBoxRight.setVisibility(View.GONE);
        else if (idx == a.bottomSeat) a.bottomMessage.setVisibility(View.GONE);
    }
}
