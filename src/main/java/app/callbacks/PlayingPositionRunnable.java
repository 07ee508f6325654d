/*
 * Sends the table card at the position captured at construction. Exceptions from sendTableCard are
 * printed and swallowed, so a failed send does not stop the thread running it.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class PlayingPositionRunnable implements Runnable {
    public final PlayingActivity activity;
    public final int position;

    public PlayingPositionRunnable(PlayingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        PlayingActivity a = activity;
        try {
            a.sendTableCard(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
