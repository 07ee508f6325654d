package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

// Hides the secondary view.
public final class ClearSecondaryViewRunnable implements Runnable {
  public final PlayingActivity activity;

  @Override
  public final void run() {
    PlayingActivity activity = this.activity;
    // onViewHidden runs after the view is hidden.
    activity.secondaryView.setVisibility(View.GONE);
    activity.onViewHidden();
  }

  public ClearSecondaryViewRunnable(PlayingActivity instance) {
    this.activity = instance;
  }
}
