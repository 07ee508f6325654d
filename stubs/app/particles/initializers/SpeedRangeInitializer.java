// Stand-in for the particle library: speed picked per component, in pixels per millisecond.
package app.particles.initializers;

import java.util.Random;

import app.particles.ParticleEmitter;

public class SpeedRangeInitializer implements ParticleEmitter.Initializer {
    public final float minX, maxX, minY, maxY;

    public SpeedRangeInitializer(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    @Override
    public void initParticle(ParticleEmitter.Particle particle, Random random) {
        particle.speedX = ParticleEmitter.between(random, minX, maxX);
        particle.speedY = ParticleEmitter.between(random, minY, maxY);
    }
}
