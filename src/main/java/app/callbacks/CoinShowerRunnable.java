/*
 * Plays the daily-bonus reward effect: it shakes the chip button with the activity's shakeAnim,
 * then fires bursts of coin particles from the chip image at todayIndex. Each loop pass builds a
 * fresh ParticleEmitter, fills its initializer and modifier lists, then bursts it, so the bursts
 * share no particle state. It reads chipButton, collectedCount, middleChipImages and todayIndex
 * from DailyBonus3.
 */
package app.callbacks;

import android.view.animation.LinearInterpolator;

import com.welritia.twentyninecardgameoffline.DailyBonus3;
import com.welritia.twentyninecardgameoffline.R;

import app.particles.ParticleEmitter;
import app.particles.initializers.AccelerationInitializer;
import app.particles.initializers.RotationInitializer;
import app.particles.initializers.SpeedRangeInitializer;
import app.particles.initializers.SpinSpeedInitializer;
import app.particles.modifiers.FadeModifier;
import app.particles.modifiers.GrowModifier;

public final class CoinShowerRunnable implements Runnable {
    public final DailyBonus3 dailyBonus;

    public CoinShowerRunnable(DailyBonus3 dailyBonus) {
        this.dailyBonus = dailyBonus;
    }

    @Override
    public final void run() {
        DailyBonus3 dailyBonus = this.dailyBonus;
        dailyBonus.chipButton.startAnimation(dailyBonus.shakeAnim);
        // One burst of coins per collected day, fired from today's chip
        for (int i = 0; i <= dailyBonus.collectedCount; i++) {
            ParticleEmitter coin = new ParticleEmitter(dailyBonus, 10, R.drawable.coin_icon, 1000L);
            coin.initializers.add(new SpeedRangeInitializer(-0.2F * coin.dpScale, 0.2F * coin.dpScale, -0.2F * coin.dpScale, 0.04F * coin.dpScale));
            coin.initializers.add(new AccelerationInitializer(6e-05F, 6e-05F, 90, 90));
            coin.initializers.add(new RotationInitializer(0, 360));
            coin.initializers.add(new SpinSpeedInitializer(150.0F, 150.0F));
            LinearInterpolator interpolator = new LinearInterpolator();
            // The fade ends at timeToLive and starts 250 ms earlier, taking alpha from 255 to 0
            // along a linear curve.
            coin.modifiers.add(new FadeModifier(255, 0, coin.timeToLive - 250L, coin.timeToLive, interpolator));
            GrowModifier grow = new GrowModifier(0.0F, 0.75F, 0L, 750L);
            coin.modifiers.add(grow);
            coin.burst(dailyBonus.middleChipImages[dailyBonus.todayIndex], 10);
        }
    }
}
