/*
 * A Handler callback for one GameStatus screen that dispatches on message codes. Code 2212 shows
 * the video chip reward dialog, 1212 and 4567 hand a show or hide runnable to the UI thread, and
 * 1022 closes the screen. Code 1017 and any other code do nothing. The single return is false, so
 * the Handler's own handleMessage also runs.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welritia.twentyninecardgameoffline.GameStatus;

import utils.PreferenceManager;

// Receives reward, video-load, and finish signals for the win-status screen.
public final class GameStatusHandler implements Handler.Callback {
  public final GameStatus activity;

  @Override
  public final boolean handleMessage(Message message) {
    GameStatus activity = this.activity;

    int what = message.what;
    switch (what) {
      case 1017:
        break;
      case 1022:
        if (!activity.isFinishing()) activity.finish();
        activity.gameUtils.getClass();
        break;
      case 2212:
        // The reward amount is read from preferences when the message arrives, then built into the
        // dialog text.
        int p1Chips = PreferenceManager.getVideoChips();
        activity.gameUtils.showInfoDialog(activity, true, false, p1Chips + " Chips Rewarded!\n Watch Again & Get More Rewards!!", "Reward Bonus");
        break;
      case 1212:
        Log.e("visible", ">>winner  >>> videoLoadForWinner VISIBLE>>>");
        activity.runOnUiThread(new GameStatusShowRunnable(activity));
        break;
      case 4567:
        Log.e("visible", ">>winner  >>> videoLoadForWinner GONE>>>");
        activity.runOnUiThread(new GameStatusHideRunnable(activity));
        break;
      default:
        break;
    }
    return false;
  }

  public GameStatusHandler(GameStatus instance) {
    this.activity = instance;
  }
}
