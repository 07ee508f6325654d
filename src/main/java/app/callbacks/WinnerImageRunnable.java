/*
 * Sets all three large icons on the game status screen to the winner background image. Because it
 * changes views, it must run on the UI thread.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.GameStatus;
import com.welritia.twentyninecardgameoffline.R;

public final class WinnerImageRunnable implements Runnable {
    private final GameStatus activity;

    public WinnerImageRunnable(GameStatus activity) {
        this.activity = activity;
    }

    public final void run() {
        GameStatus activity = this.activity;
        activity.bigIconLeft.setImageResource(R.drawable.winner_bg);
        activity.bigIconMid.setImageResource(R.drawable.winner_bg);
        activity.bigIconRight.setImageResource(R.drawable.winner_bg);
    }
}
