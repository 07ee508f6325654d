/*
 * A runnable that closes one DailyBonus3 screen. The pending transition, from_righttoleft entering
 * and none exiting, is set just before finish() is called.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.DailyBonus3;
import com.welritia.twentyninecardgameoffline.R;

// Closes DailyBonus3 with a slide transition.
public final class FinishActivityRunnable implements Runnable {
  public final DailyBonus3 activity;

  @Override
  public final void run() {
    DailyBonus3 activity = this.activity;
    activity.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    activity.finish();
  }

  public FinishActivityRunnable(DailyBonus3 instance) {
    this.activity = instance;
  }
}
