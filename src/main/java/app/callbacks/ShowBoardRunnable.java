/*
 * A runnable that reveals the board on one PlayingActivity. The animator starts first, and then
 * both panels are shown.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

// Starts the reveal animator, shows both panels and hides the indicator view.
public final class ShowBoardRunnable implements Runnable {
  public final PlayingActivity activity;

  @Override
  public final void run() {
    PlayingActivity activity = this.activity;
    activity.revealAnimator.start();
    activity.firstPanel.setVisibility(View.VISIBLE);
    activity.secondPanel.setVisibility(View.VISIBLE);

    // Clearing any running animation first keeps it from drawing the indicator after it is hidden.
    // INVISIBLE keeps the indicator's layout space.
    if (activity.indicatorView.getAnimation() != null) activity.indicatorView.clearAnimation();
    activity.indicatorView.setVisibility(View.INVISIBLE);
  }

  public ShowBoardRunnable(PlayingActivity instance) {
    this.activity = instance;
  }
}
