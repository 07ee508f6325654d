// Stand-in for the particle library: alpha (0-255) from a start to an end value between two times.
package app.particles.modifiers;

import android.view.animation.Interpolator;

import app.particles.ParticleEmitter;

public class FadeModifier implements ParticleEmitter.Modifier {
    public final int initialAlpha, finalAlpha;
    public final long startTime, endTime;
    public final Interpolator interpolator;

    public FadeModifier(int initialAlpha, int finalAlpha, long startTime, long endTime, Interpolator interpolator) {
        this.initialAlpha = initialAlpha;
        this.finalAlpha = finalAlpha;
        this.startTime = startTime;
        this.endTime = endTime;
        this.interpolator = interpolator;
    }

    @Override
    public void apply(ParticleEmitter.Particle particle, long millis) {
        float t = millis <= startTime ? 0f : millis >= endTime ? 1f : (float) (millis - startTime) / (endTime - startTime);
        float value = initialAlpha + (finalAlpha - initialAlpha) * interpolator.getInterpolation(t);
        particle.alpha = value / 255f;
    }
}
