/*
 * Slides hukamMiddleBack over 500 ms toward hukumBack's position, using offsets measured at run
 * time. With fill-after off, the card jumps back when the animation ends.
 */
package app.callbacks;

import android.view.animation.TranslateAnimation;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class PlayingCardMoveRunnable implements Runnable {
    public final PlayingActivity activity;

    public PlayingCardMoveRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlayingActivity a = activity;
        // Each offset is hukumBack minus hukamMiddleBack. For example, lefts of 300 and 100 give
        // deltaX 200, so the card moves 200 pixels right.
        float deltaX = a.absoluteLeft(a.hukumBack) - a.absoluteLeft(a.hukamMiddleBack);
        float deltaY = a.getTopInRoot(a.hukumBack) - a.getTopInRoot(a.hukamMiddleBack);
        TranslateAnimation moveAnimation = new TranslateAnimation(0, deltaX, 0, deltaY);
        moveAnimation.setDuration(500);
        moveAnimation.setFillAfter(false);
        if (a.hukamMiddleBack.getAnimation() != null) {
            a.hukamMiddleBack.clearAnimation();
        }
        a.hukamMiddleBack.startAnimation(moveAnimation);
    }
}
