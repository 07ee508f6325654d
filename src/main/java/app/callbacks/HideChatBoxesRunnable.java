/*
 * Runnable that blanks the bottom message and the left, right and top chat boxes of the activity
 * reached through a PlayingActivityTimerTask, all in one pass.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivityTimerTask;

public final class HideChatBoxesRunnable implements Runnable {
    /**
     * Only the task's playingActivity is used; the task itself is neither run nor cancelled here,
     * and the field is read again on every run.
     */
    private final PlayingActivityTimerTask task;

    public HideChatBoxesRunnable(PlayingActivityTimerTask task) {
        this.task = task;
    }

    /**
     * INVISIBLE rather than GONE keeps the message and chat boxes' space in the layout, so nothing
     * shifts when they hide.
     */
    public final void run() {
        PlayingActivityTimerTask timerTask = this.task;
        timerTask.playingActivity.bottomMessage.setVisibility(View.INVISIBLE);
        timerTask.playingActivity.chatBoxLeft.setVisibility(View.INVISIBLE);
        timerTask.playingActivity.chatBoxRight.setVisibility(View.INVISIBLE);
        timerTask.playingActivity.chatBoxTop.setVisibility(View.INVISIBLE);
    }
}
