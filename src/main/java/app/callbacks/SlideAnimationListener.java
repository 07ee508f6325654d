/*
 * Animation listener whose only work is at the end of the slide; the start and repeat callbacks
 * are empty.
 */
package app.callbacks;

import android.view.animation.Animation;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/** Ends the back card's slide: the card keeps no finished animation for the reveal that follows. */
public final class SlideAnimationListener implements Animation.AnimationListener {
    public final PlayingActivity activity;

    public SlideAnimationListener(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // clearAnimation removes the finished Animation from backCardView, so any fillAfter
        // transform stops applying and a later animation starts from the view's own position.
        activity.backCardView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
