/*
 * Draws an ImageView's picture turning over in 3D and swaps in another drawable when the picture
 * is edge-on. The outer view holds the flipped state and the drawable for the back face. Its
 * setters pass duration and axis choices to one shared FlipAnimator. While the view animates,
 * FlipAnimator computes each frame's rotation matrix from the view's current size and calls back
 * into the view to change its image.
 */
package utils;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

/** An ImageView that turns over (3D rotation) to show its flipped drawable. */
public class FlipImageView extends ImageView {

    public boolean animated = true;
    public boolean flipped;
    public Drawable flippedDrawable;
    public final FlipAnimator flipAnimator = new FlipAnimator();

    public FlipImageView(Context context) {
        this(context, null);
    }

    public FlipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor path sets a default of 500 ms, which callers can change later through
        // setDuration.
        setDuration(500);
    }

    /**
     * If the view already shows its flipped face, the new drawable appears at once; otherwise it
     * is only stored.
     */
    public void setFlippedDrawable(Drawable drawable) {
        flippedDrawable = drawable;
        if (flipped) {
            setImageDrawable(drawable);
        }
    }

    public void setDuration(int duration) {
        flipAnimator.setDuration(duration);
    }

    public void setRotationXEnabled(boolean enabled) {
        flipAnimator.rotateX = enabled;
    }

    public void setRotationYEnabled(boolean enabled) {
        flipAnimator.rotateY = enabled;
    }

    public void setRotationZEnabled(boolean enabled) {
        flipAnimator.rotateZ = enabled;
    }

    /** Turns the view 180 degrees; at half way (edge on) the picture becomes toDrawable. */
    public final class FlipAnimator extends Animation {
        /**
         * toDrawable is the image shown from the halfway point on. swapped must be false when a
         * run starts, or that run never swaps the image.
         */
        public Drawable toDrawable;
        public boolean swapped;
        boolean rotateX, rotateY = true, rotateZ;
        private final Camera camera = new Camera();

        FlipAnimator() {
            // Fill-after keeps the last frame's matrix once the animation ends; with the angles
            // below, that last frame is flat.
            setFillAfter(true);
            setInterpolator(new AccelerateDecelerateInterpolator());
        }

        @Override
        protected void applyTransformation(float time, Transformation t) {
            // The second half is offset by -180 so the picture never shows mirrored. At time 0.25
            // the angle is 45; at 0.75 it is 135 - 180 = -45, so the new image turns from -90 back
            // to 0.
            float degrees = 180f * time;
            if (time >= 0.5f) {
                degrees -= 180f;
                if (!swapped) {
                    swapped = true;
                    setImageDrawable(toDrawable);
                }
            }
            // The centre is read on every frame, so a view that resizes mid-flip still turns about
            // its current middle.
            float cx = getWidth() / 2f, cy = getHeight() / 2f;
            Matrix matrix = t.getMatrix();
            camera.save();
            if (rotateX) camera.rotateX(degrees);
            if (rotateY) camera.rotateY(degrees);
            // Z turns the opposite way to X and Y, so with all three enabled the spin does not add
            // to the same sense.
            if (rotateZ) camera.rotateZ(-degrees);
            camera.getMatrix(matrix);
            camera.restore();
            // The camera rotates about the origin. Shifting the centre to the origin before the
            // rotation and back after it makes the view turn about its own middle.
            matrix.preTranslate(-cx, -cy);
            matrix.postTranslate(cx, cy);
        }
    }
}
