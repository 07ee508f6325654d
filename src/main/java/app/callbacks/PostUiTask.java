package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/** Dispatches a PlayingRefreshTask onto the UI thread. */
public final class PostUiTask implements Runnable
{

    public final PlayingActivity activity;

    public PostUiTask(final PlayingActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void run()
    {
        // This lets the refresh be scheduled from any thread, while the refresh itself always runs
        // on the UI thread.
        activity.runOnUiThread(new PlayingRefreshTask(activity));
    }

}
