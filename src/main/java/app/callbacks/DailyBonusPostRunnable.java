/*
 * Moves the coin shower onto the UI thread; runOnUiThread runs it at once when already on that
 * thread and posts it otherwise.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.DailyBonus3;

public final class DailyBonusPostRunnable implements Runnable {
    public final DailyBonus3 dailyBonus;

    public DailyBonusPostRunnable(DailyBonus3 dailyBonus) {
        this.dailyBonus = dailyBonus;
    }

    @Override
    public final void run() {
        DailyBonus3 dailyBonus = this.dailyBonus;
        dailyBonus.runOnUiThread(new CoinShowerRunnable(dailyBonus));
    }
}
