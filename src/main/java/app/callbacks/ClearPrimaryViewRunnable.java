/*
 * A runnable bound to one PlayingActivity. After hiding primaryView, it calls onViewHidden, the
 * same hook the secondary-view runnable calls.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

// Hides the primary view.
public final class ClearPrimaryViewRunnable implements Runnable {
  public final PlayingActivity activity;

  @Override
  public final void run() {
    PlayingActivity activity = this.activity;
    activity.primaryView.setVisibility(View.GONE);
    activity.onViewHidden();
  }

  public ClearPrimaryViewRunnable(PlayingActivity instance) {
    this.activity = instance;
  }
}
