package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;
import com.welritia.twentyninecardgameoffline.PlayingActivity.TurnTimerTask;

/**
 * Runs on the UI thread to show the new-game countdown.
 * When the countdown reaches zero the timer is cancelled, the label
 * is hidden and the boot values are collected.
 */
public final class NewGameCountdownTask implements Runnable
{

    public final TurnTimerTask task;

    public NewGameCountdownTask(final TurnTimerTask task)
    {
        this.task = task;
    }
    @Override
    public final void run()
    {
        final PlayingActivity playingActivity = task.activity;
        // roundLimit is read as the remaining seconds, and this task never changes it.
        final int remainingSeconds = playingActivity.roundLimit;
        if (remainingSeconds < 1)
        {
            // The null check means the timer is cancelled and cleared only once, even if this runs
            // again.
            if (playingActivity.countdownTimer != null)
            {
                playingActivity.countdownTimer.cancel();
                task.activity.countdownTimer = null;
            }
            task.activity.bottomBidLabel.setVisibility(View.GONE);
            task.activity.collectBootValues();
        }
        else
        {
            // For example, a roundLimit of 5 shows "New game starts in 5 sec".
            playingActivity.bottomBidLabel.setText(String.format("New game starts in %s sec", remainingSeconds));
        }
    }

}
