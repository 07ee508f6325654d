package app.callbacks;

import android.annotation.SuppressLint;

import com.welritia.twentyninecardgameoffline.DailyBonus3;

import java.util.TimerTask;

/**
 * Posts a UI refresh and advances the shown chip count kept on
 * {@link DailyBonus3} by the increment.
 */
public class BonusTickTask extends TimerTask
{

    public final DailyBonus3 dailyBonus;
    public final long increment;

    public BonusTickTask(final DailyBonus3 dailyBonus, final long increment)
    {
        this.dailyBonus = dailyBonus;
        this.increment = increment;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void run()
    {
        // TimerTask runs off the UI thread, so the refresh is posted. The increment below runs
        // right after posting, so the refresh may see either value.
        dailyBonus.runOnUiThread(new UpdateBonusTextRunnable(this));
        dailyBonus.shownChips += increment;
    }

}
