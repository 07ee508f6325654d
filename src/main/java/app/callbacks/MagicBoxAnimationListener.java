/*
 * One listener is attached to each chip's animator and holds that chip's slot in
 * collector.particles.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welritia.twentyninecardgameoffline.MagicBoxCollector;

/**
 * Hides a chip when it lands. When the last chip lands, back works again and the screen closes.
 */
public final class MagicBoxAnimationListener extends AnimatorListenerAdapter {
    public final MagicBoxCollector collector;
    public final int index;

    public MagicBoxAnimationListener(MagicBoxCollector collector, int index) {
        this.collector = collector;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        collector.particles[index].setVisibility(View.INVISIBLE);
        // Only the listener for the last slot closes the screen, so the close waits for that
        // chip's animator and not for every chip; with 15 chips, index 14 triggers it.
        // onAnimationEnd also fires after a cancel, so a cancelled last chip still finishes the
        // screen.
        if (index == collector.particles.length - 1) {
            collector.backAllowed = true;
            collector.finish();
        }
    }
}
