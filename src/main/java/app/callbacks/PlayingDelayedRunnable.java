/*
 * Sends the turn timer for the current turn unless the activity is finishing. Any exception is
 * printed and swallowed, so the thread running this carries on.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class PlayingDelayedRunnable implements Runnable {
    public final PlayingActivity activity;

    public PlayingDelayedRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlayingActivity a = activity;
        try {
            if (!a.isFinishing()) {
                a.sendTurnTimer(a.gameState.currentTurn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
