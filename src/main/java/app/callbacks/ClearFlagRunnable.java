/*
 * A deferred task for one PlayingActivity that acts only while isPending is set. The first run
 * clears the flag, so any later run of the same task returns at once.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

// Clears the pending flags, shows the pending view and removes the key from the session.
public final class ClearFlagRunnable implements Runnable {
  public final PlayingActivity activity;
  public final String key;

  @Override
  public final void run() {
    PlayingActivity activity = this.activity;
    String key = this.key;
    if (activity.isPending) {
      activity.isPending = false;
      activity.isLocked = false;
      activity.pendingView.setVisibility(View.VISIBLE);
      // Invalidating forces drawView to redraw with the flags just cleared.
      activity.drawView.invalidate();
      activity.session.pendingKeys.remove(key);
      // refreshState runs last, after the flags are cleared and the key is removed.
      activity.refreshState();
    }
  }

  public ClearFlagRunnable(PlayingActivity instance, String token) {
    this.activity = instance;
    this.key = token;
  }
}
