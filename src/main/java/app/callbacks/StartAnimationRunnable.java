/*
 * This defers one call, chipAnimation.start(), on the DashBoard captured at construction. The
 * field is read when the runnable runs.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.DashBoard;

// Starts the dashboard's chip animation.
public final class StartAnimationRunnable implements Runnable {
  public final DashBoard dashboard;

  @Override
  public final void run() {
    dashboard.chipAnimation.start();
  }

  public StartAnimationRunnable(DashBoard instance) {
    this.dashboard = instance;
  }
}
