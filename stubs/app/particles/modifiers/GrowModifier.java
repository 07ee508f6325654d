// Stand-in for the particle library: scale from a start to an end value between two times.
package app.particles.modifiers;

import app.particles.ParticleEmitter;

public class GrowModifier implements ParticleEmitter.Modifier {
    public final float initialScale, finalScale;
    public final long startTime, endTime;

    public GrowModifier(float initialScale, float finalScale, long startTime, long endTime) {
        this.initialScale = initialScale;
        this.finalScale = finalScale;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void apply(ParticleEmitter.Particle particle, long millis) {
        float t = millis <= startTime ? 0f : millis >= endTime ? 1f : (float) (millis - startTime) / (endTime - startTime);
        particle.scale = initialScale + (finalScale - initialScale) * t;
    }
}
