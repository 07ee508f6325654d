/*
 * Per-frame listener for one chip's ValueAnimator: it reads the animated fraction and places the
 * chip by calling collector.cubicBezier on the four control points, once for x and once for y.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import com.welritia.twentyninecardgameoffline.MagicBoxCollector;

/**
 * Moves one chip along the cubic Bezier through the four points as its animator runs from 0 to 1.
 */
public final class MagicBoxUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MagicBoxCollector collector;
    public final int index;
    /**
     * At least four points are needed, and only indices 0 to 3 are read.
     */
    public final Point[] points;

    public MagicBoxUpdateListener(MagicBoxCollector collector, int index, Point[] points) {
        this.collector = collector;
        this.index = index;
        this.points = points;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The Float cast needs a float-valued animator. At t=0 a cubic Bezier gives p[0] and at
        // t=1 it gives p[3], so the chip starts and ends on those two points.
        float t = (Float) animation.getAnimatedValue();
        Point[] p = points;
        ImageView chip = collector.particles[index];
        // Visibility is set on every frame, so the chip appears on the first update and stays
        // visible until the end listener hides it.
        chip.setVisibility(View.VISIBLE);
        chip.setX(collector.cubicBezier(p[0].x, p[1].x, p[2].x, p[3].x, t));
        chip.setY(collector.cubicBezier(p[0].y, p[1].y, p[2].y, p[3].y, t));
    }
}
