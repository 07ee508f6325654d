/*
 * A runnable that can be started from any thread. It wraps the captured PlayingActivity in a fresh
 * UiThreadTask and passes it to runOnUiThread.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

// Posts a UiThreadTask to the UI thread.
public final class UiThreadPoster implements Runnable {
  public final PlayingActivity activity;

  @Override
  public final void run() {
    PlayingActivity instance = this.activity;
    instance.runOnUiThread(new UiThreadTask(instance));
  }

  public UiThreadPoster(PlayingActivity instance) {
    this.activity = instance;
  }
}
