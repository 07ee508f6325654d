package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/** Dispatches an EndHukamRevealTask onto the UI thread. */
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
        // This lets the end of the reveal be scheduled from any thread, while it always runs on the
        // UI thread.
        activity.runOnUiThread(new EndHukamRevealTask(activity));
    }

}
