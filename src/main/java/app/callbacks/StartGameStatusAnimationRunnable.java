/*
 * Runnable that starts GameStatus.cardAnimation, so the status screen can post the start instead
 * of calling it inline.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.GameStatus;

public final class StartGameStatusAnimationRunnable implements Runnable {
    private final GameStatus activity;

    public StartGameStatusAnimationRunnable(GameStatus activity) {
        this.activity = activity;
    }

    /**
     * Starts the activity's card animation whenever this runnable is run.
     */
    public final void run() {
        this.activity.cardAnimation.start();
    }
}
