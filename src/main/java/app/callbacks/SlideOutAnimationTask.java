package app.callbacks;

import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * Starts the slide animation of the played card, then after 400 ms
 * executes {@link PlayingActivityRevealTask}.
 */
public final class SlideOutAnimationTask implements Runnable
{

    public final PlayingActivity activity;

    public SlideOutAnimationTask(final PlayingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // diffX, diffY and position are all 0, so each TranslateAnimation lasts 400 ms but moves
        // nothing.
        int diffX = 0;
        int diffY = 0;
        int position = 0;
        final TranslateAnimation animShuffle =
                new TranslateAnimation(0.0f, (float) diffX - position, 0.0f, diffY);
        animShuffle.setDuration(400);
        animShuffle.setFillAfter(false);
        // The animated card is hidden before backCardView animates.
        activity.animatedCard.setVisibility(View.GONE);
        TranslateAnimation animStep;
        // Every known seat builds the same animation, so playedSeat only decides whether one is
        // built. With none, the back card is not animated and only the reveal follows.
        if (activity.playedSeat == activity.bottomSeat)
        {
            animStep = new TranslateAnimation(0.0f, diffY, 0.0f, diffY);
            animStep.setDuration(400);
            animStep.setFillAfter(false);
        }
        else if (activity.playedSeat == activity.leftSeat)
        {
            animStep = new TranslateAnimation(0.0f, diffY, 0.0f, diffY);
            animStep.setDuration(400);
            animStep.setFillAfter(false);
        }
        else if (activity.playedSeat == activity.posRight)
        {
            animStep = new TranslateAnimation(0.0f, diffY, 0.0f, diffY);
            animStep.setDuration(400);
            animStep.setFillAfter(false);
        }
        else if (activity.playedSeat == activity.posTop)
        {
            animStep = new TranslateAnimation(0.0f, diffY, 0.0f, diffY);
            animStep.setDuration(400);
            animStep.setFillAfter(false);
        }
        else
        {
            animStep = null;
        }
        if (animStep != null)
        {
            activity.backCardView.startAnimation(animStep);
            animStep.setAnimationListener(
                    new SlideAnimationListener(activity));
        }
        activity.finishSlide();

        // The static handler is created lazily. This task is posted through runOnUiThread, so the
        // new Handler binds to the main looper.
        if (PlayingActivity.uiHandler == null)
        {
            PlayingActivity.uiHandler = new Handler();
        }
        // The 400 ms delay matches the animation length, so the hukam reveal runs as the slide
        // ends.
        PlayingActivity.uiHandler.postDelayed(
                new PlayingActivityRevealTask(activity),
                400L);
    }



}
