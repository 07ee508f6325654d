/*
 * A runnable that can be started from any thread. It wraps the same PlayingActivity in a new
 * NextTrickTask and hands that to runOnUiThread.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

// Posts a NextTrickTask to the UI thread.
public final class RefreshUiRunnable implements Runnable {
  public final PlayingActivity activity;

  @Override
  public final void run() {
    PlayingActivity instance = this.activity;
    instance.runOnUiThread(new NextTrickTask(instance));
  }

  public RefreshUiRunnable(PlayingActivity instance) {
    this.activity = instance;
  }
}
