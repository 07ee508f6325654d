/*
 * A click listener holding one DashBoard. Each tap sets both bannerFrame and bannerCloseIcon to
 * GONE, which removes them from layout rather than only making them invisible.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.DashBoard;

// Hides the banner frame and its close icon.
public final class HideViewsClick implements View.OnClickListener {
  public final DashBoard dashboard;

  @Override
  public final void onClick(View v) {
    DashBoard dashboard = this.dashboard;
    dashboard.bannerFrame.setVisibility(View.GONE);
    dashboard.bannerCloseIcon.setVisibility(View.GONE);
  }

  public HideViewsClick(DashBoard instance) {
    this.dashboard = instance;
  }
}
