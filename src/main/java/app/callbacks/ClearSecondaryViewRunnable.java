/*
 * A counterpart of the primary-view runnable for secondaryView: it removes that view from layout,
 * then calls the shared onViewHidden hook.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

// Hides the secondary view.
public final class ClearSecondaryViewRunnable implements Runnable {
  public final PlayingActivity activity;

  @Override
  public final void run() {
    PlayingActivity activity = this.activity;
    // 8 is the value of View.GONE.
    activity.secondaryView.setVisibility(8);
    activity.onViewHidden();
  }

  public ClearSecondaryViewRunnable(PlayingActivity instance) {
    this.activity = instance;
  }
}
