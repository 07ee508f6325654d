package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity.SessionTimeoutTask;

import utils.PreferenceManager;

/**
 * Counts down the magic-box time; once it reaches zero the poll timer is
 * cancelled and the boot and auto-play flags are set.
 */
public final class SessionTimerTask implements Runnable
{
    public final SessionTimeoutTask task;

    public SessionTimerTask(SessionTimeoutTask task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        // The magic-box time is in seconds. A negative value is written back as 0.
        if (PreferenceManager.getMagicBoxTime() <= 0)
        {
            PreferenceManager.setMagicBoxTime(0);
            // pollTimer must be non-null here.
            task.activity.pollTimer.cancel();
            task.activity.bootRequired = true;
            // bootRequired becomes true in every case. autoPlay is switched on only if it was off.
            if (!task.activity.autoPlay)
            {
                task.activity.autoPlay = true;
                task.activity.bootRequired = true;
            }
        }
        else
        {
            // For example, 125 seconds gives 2 and 5, formatted as "02:05".
            final int minutes = PreferenceManager.getMagicBoxTime() / 60;
            final int seconds = PreferenceManager.getMagicBoxTime() % 60;
            final String timeString = String.format("%02d:%02d", minutes, seconds);
        }
    }
}
