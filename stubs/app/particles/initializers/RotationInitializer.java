// Stand-in for the particle library: start angle in degrees.
package app.particles.initializers;

import java.util.Random;

import app.particles.ParticleEmitter;

public class RotationInitializer implements ParticleEmitter.Initializer {
    public final int minAngle, maxAngle;

    public RotationInitializer(int minAngle, int maxAngle) {
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    @Override
    public void initParticle(ParticleEmitter.Particle particle, Random random) {
        particle.rotation = ParticleEmitter.between(random, minAngle, maxAngle);
    }
}
