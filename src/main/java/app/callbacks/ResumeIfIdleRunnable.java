package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

// Unless the player is active, marks the game paused and calls resumeGame().
public final class ResumeIfIdleRunnable implements Runnable {
  public final PlayingActivity activity;

  @Override
  public final void run() {
    PlayingActivity activity = this.activity;
    if (activity.isPlayerActive()) return;

    // isPaused is set first, so resumeGame() sees the paused state. Nothing happens while the
    // player is active.
    activity.isPaused = true;
    activity.resumeGame();
  }

  public ResumeIfIdleRunnable(PlayingActivity instance) {
    this.activity = instance;
  }
}
