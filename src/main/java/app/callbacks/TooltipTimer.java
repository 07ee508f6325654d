/*
 * Countdown whose ticks do nothing; once the full time has passed it writes false under the
 * TOOL_TIP key in PreferenceManager.preferences. As a CountDownTimer it runs only after start() is
 * called.
 */
package app.callbacks;

import android.os.CountDownTimer;

import com.welritia.twentyninecardgameoffline.DashBoard;

import app.util.MessageBuilder;
import utils.PreferenceManager;

/**
 * Clears the tooltip flag when the countdown finishes.
 */
public class TooltipTimer extends CountDownTimer
{

    public TooltipTimer(final DashBoard dashboard, final long millisInFuture, final long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
    }
    @Override
    public void onTick(final long millisUntilFinished)
    {
    }
    @Override
    public void onFinish()
    {
        MessageBuilder.putBoolean(PreferenceManager.preferences, "TOOL_TIP", false);
    }
}
