/*
 * Clears the animation on the daily-bonus chip button, such as the shake started by the coin
 * shower, and skips the clear when no animation is set.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.DailyBonus3;

public final class DailyBonusClearAnimRunnable implements Runnable {
    public final DailyBonus3 dailyBonus;

    public DailyBonusClearAnimRunnable(DailyBonus3 dailyBonus) {
        this.dailyBonus = dailyBonus;
    }

    @Override
    public final void run() {
        DailyBonus3 dailyBonus = this.dailyBonus;
        if (dailyBonus.chipButton.getAnimation() != null) {
            dailyBonus.chipButton.clearAnimation();
        }
    }
}
