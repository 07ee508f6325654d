// Stand-in for the particle library: acceleration by magnitude and angle (degrees, 90 = down).
package app.particles.initializers;

import java.util.Random;

import app.particles.ParticleEmitter;

public class AccelerationInitializer implements ParticleEmitter.Initializer {
    public final float minValue, maxValue;
    public final int minAngle, maxAngle;

    public AccelerationInitializer(float minValue, float maxValue, int minAngle, int maxAngle) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    @Override
    public void initParticle(ParticleEmitter.Particle particle, Random random) {
        float value = ParticleEmitter.between(random, minValue, maxValue);
        double angle = Math.toRadians(ParticleEmitter.between(random, minAngle, maxAngle));
        particle.accelerationX = (float) (value * Math.cos(angle));
        particle.accelerationY = (float) (value * Math.sin(angle));
    }
}
