/*
 * A Handler callback tied to one BuyChips screen closes it on message code 2009. It returns false
 * in every case, so the Handler's own handleMessage still runs.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;

import com.welritia.twentyninecardgameoffline.BuyChips;
import com.welritia.twentyninecardgameoffline.R;

// Finishes BuyChips when message 2009 arrives.
public final class BuyChipsHandler implements Handler.Callback {
  public final BuyChips activity;

  @Override
  public final boolean handleMessage(Message message) {
    BuyChips activity = this.activity;
    int what = message.what;
    if (what != 2009) {
      return false;
    }

    // This skips a screen that is already closing, so a repeated 2009 does not finish and animate
    // a second time.
    if (!activity.isFinishing()) {
      activity.finish();
      activity.overridePendingTransition(
          0, R.anim.to_lefttoright);
    }
    return false;
  }

  public BuyChipsHandler(BuyChips instance) {
    this.activity = instance;
  }
}
