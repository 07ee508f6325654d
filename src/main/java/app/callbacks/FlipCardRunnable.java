/*
 * Turns the playing screen's back card over to its flipped drawable. The view's animated flag
 * decides whether this is done with the view's flip animator or by swapping the image at once.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

import utils.FlipImageView;

public final class FlipCardRunnable implements Runnable {
    private final PlayingActivity activity;

    public FlipCardRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        FlipImageView view = activity.backCardView;
        boolean animate = view.animated;
        // flipped is cleared here and toggled at the end, so it always finishes as true on both
        // the animated and the instant path.
        view.flipped = false;
        if (animate) {
            FlipImageView.FlipAnimator flipAnim = view.flipAnimator;
            flipAnim.toDrawable = view.flippedDrawable;
            flipAnim.swapped = false;
            view.startAnimation(flipAnim);
        } else {
            view.setImageDrawable(view.flippedDrawable);
        }
        view.flipped ^= true;
    }
}
