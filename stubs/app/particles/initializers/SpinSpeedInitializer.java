// Stand-in for the particle library: spin in degrees per second.
package app.particles.initializers;

import java.util.Random;

import app.particles.ParticleEmitter;

public class SpinSpeedInitializer implements ParticleEmitter.Initializer {
    public final float minSpeed, maxSpeed;

    public SpinSpeedInitializer(float minSpeed, float maxSpeed) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
    }

    @Override
    public void initParticle(ParticleEmitter.Particle particle, Random random) {
        particle.spinSpeed = ParticleEmitter.between(random, minSpeed, maxSpeed);
    }
}
