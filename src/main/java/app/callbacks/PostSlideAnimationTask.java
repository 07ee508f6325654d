/*
 * Lets the slide-out step be posted from any thread. run hands a new SlideOutAnimationTask to
 * runOnUiThread, which runs it at once when the caller is already on the UI thread.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * Runs a {@link SlideOutAnimationTask} on the UI thread.
 */
public final class PostSlideAnimationTask implements Runnable
{
    public final PlayingActivity activity;

    public PostSlideAnimationTask(final PlayingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.runOnUiThread(new SlideOutAnimationTask(activity));
    }
}
