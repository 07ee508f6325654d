/*
 * Runnable that connects a ValueAnimator to a MagicBoxCollector and starts it. An update listener
 * receives the index and the point array, and a lifecycle listener receives the index.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.graphics.Point;

import com.welritia.twentyninecardgameoffline.MagicBoxCollector;

public final class MagicBoxAnimationStarter implements Runnable {
    public final MagicBoxCollector collector;
    public final ValueAnimator animator;
    public final int index;
    public final Point[] points;

    public MagicBoxAnimationStarter(MagicBoxCollector collector, ValueAnimator animator, int index, Point[] points) {
        this.collector = collector;
        this.animator = animator;
        this.index = index;
        this.points = points;
    }

    @Override
    public final void run() {
        MagicBoxCollector col = this.collector;
        ValueAnimator anim = this.animator;
        int idx = this.index;
        Point[] pts = this.points;
        col.getClass();
        // The update listener is added before start() so that it receives the first value, which
        // start() already produces.
        anim.addUpdateListener(new MagicBoxUpdateListener(col, idx, pts));
        anim.start();
        anim.addListener(new MagicBoxAnimationListener(col, idx));
    }
}
