/*
 * Draws a full background circle, then a foreground arc that starts at the top and sweeps
 * clockwise through value percent of 360 degrees.
 */
package utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A round progress indicator (0-100), drawn as a ring or, in pie style, as a filled sector. */
public class CircularProgress extends View {

    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean pieStyle;
    private float value;

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        foregroundPaint.setColor(Color.GREEN);
        backgroundPaint.setColor(Color.TRANSPARENT);
    }

    public void setForegroundColor(int color) {
        foregroundPaint.setColor(color);
        invalidate();
    }

    /**
     * This overrides View's method without calling it, so it colours only the ring's track, never
     * the view's own background.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setPieStyle(boolean pie) {
        pieStyle = pie;
        invalidate();
    }

    public void setValue(float percent) {
        // Clamped to 0..100, so 150 becomes 100 and −5 becomes 0.
        value = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring width is a tenth of the shorter side, 30 for a 300×400 view. Pie style uses
        // width 0 with FILL.
        float stroke = pieStyle ? 0f : Math.min(getWidth(), getHeight()) / 10f;
        Paint.Style style = pieStyle ? Paint.Style.FILL : Paint.Style.STROKE;
        foregroundPaint.setStyle(style);
        backgroundPaint.setStyle(style);
        foregroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setStrokeWidth(stroke);
        // The stroke straddles the oval edge, so insetting by half its width keeps it inside the
        // view.
        bounds.set(stroke / 2f, stroke / 2f, getWidth() - stroke / 2f, getHeight() - stroke / 2f);
        // useCenter is true only in pie style, so only there are the arcs closed through the
        // centre as sectors.
        canvas.drawArc(bounds, 0, 360, pieStyle, backgroundPaint);
        canvas.drawArc(bounds, -90, 360f * value / 100f, pieStyle, foregroundPaint);
    }
}
