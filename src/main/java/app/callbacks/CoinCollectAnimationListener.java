/*
 * Gives each coin of the boot-collect animation its own listener, known by index. When that coin's
 * animation ends, coinIcons[index] is hidden.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.Animation;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * Ends one coin of the boot-collect animation: the coin hides when it lands, and the last one
 * also hides the coin layer.
 */
public final class CoinCollectAnimationListener implements Animation.AnimationListener {
    public final PlayingActivity activity;
    public final int index;

    public CoinCollectAnimationListener(PlayingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.coinIcons[index].setVisibility(View.GONE);
        // With a count of 4, only the coin at index 3 hides coinCollectLayout, even if another
        // coin is still moving at that moment.
        if (index == activity.collectAnimations.count - 1) {
            activity.coinCollectLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
