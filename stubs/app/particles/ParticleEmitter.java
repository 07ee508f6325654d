// Stand-in for the particle library: one small emitter that animates image views over the activity's content.
package app.particles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Fires particles from the centre of a view. Each particle is an ImageView added to the
 * activity's content frame; over its time to live it is moved by its speed and acceleration,
 * turned by its spin and faded and scaled by the modifiers, then removed.
 */
public class ParticleEmitter {

    public static final Random RANDOM = new Random();

    public final List<Initializer> initializers = new ArrayList<>();
    public final List<Modifier> modifiers = new ArrayList<>();
    public final float dpScale;
    public final long timeToLive;
    public final Activity activity;
    public final int maxParticles;
    public final int drawableId;

    public ParticleEmitter(Activity activity, int maxParticles, int drawableId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableId = drawableId;
        this.timeToLive = timeToLive;
        this.dpScale = activity.getResources().getDisplayMetrics().xdpi / 160f;
    }

    /** Emits up to maxParticles particles at once from the centre of the emitter view. */
    public void burst(View emitter, int count) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int[] origin = new int[2];
        int[] parent = new int[2];
        emitter.getLocationInWindow(origin);
        content.getLocationInWindow(parent);
        float startX = origin[0] - parent[0] + emitter.getWidth() / 2f;
        float startY = origin[1] - parent[1] + emitter.getHeight() / 2f;
        for (int i = 0; i < Math.min(count, maxParticles); i++) {
            Particle p = new Particle(new ImageView(activity), startX, startY);
            p.view.setImageResource(drawableId);
            for (Initializer init : initializers) {
                init.initParticle(p, RANDOM);
            }
            content.addView(p.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            animate(content, p);
        }
    }

    public void animate(final ViewGroup content, final Particle p) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, timeToLive);
        animator.setDuration(timeToLive);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                p.update((long) (float) (Float) animation.getAnimatedValue(), modifiers);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                content.removeView(p.view);
            }
        });
        p.update(0, modifiers);
        animator.start();
    }

    /** One particle: its view, start point and motion, all in pixels and milliseconds. */
    public static class Particle {
        public final ImageView view;
        public final float startX, startY;
        public float speedX, speedY, accelerationX, accelerationY;
        public float rotation, spinSpeed;
        public float alpha = 1f, scale = 1f;

        public Particle(ImageView view, float startX, float startY) {
            this.view = view;
            this.startX = startX;
            this.startY = startY;
        }

        public void update(long millis, List<Modifier> modifiers) {
            for (Modifier m : modifiers) {
                m.apply(this, millis);
            }
            view.setTranslationX(startX + speedX * millis + accelerationX * millis * millis);
            view.setTranslationY(startY + speedY * millis + accelerationY * millis * millis);
            view.setRotation(rotation + spinSpeed * millis / 1000f);
            view.setAlpha(alpha);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    public interface Initializer {
        void initParticle(Particle particle, Random random);
    }

    public interface Modifier {
        void apply(Particle particle, long millis);
    }

    public static float between(Random random, float min, float max) {
        return min + random.nextFloat() * (max - min);
    }
}
