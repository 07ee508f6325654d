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

    public final DailyBonus3 dashboard;
    public final long increment;

    public BonusTickTask(final DailyBonus3 dashboard, final long increment)
    {
        this.dashboard = dashboard;
        this.increment = increment;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void run()
    {
        // TimerTask runs off the UI thread, so the refresh is posted. The increment below runs
        // right after posting, so the refresh may see either value.
        dashboard.runOnUiThread(new UpdateBonusTextRunnable(this));
        dashboard.shownChips += increment;
    }

}
