package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.R;
import com.welritia.twentyninecardgameoffline.Setting;

// Closes Setting with a slide transition.
public class CloseSettingsClick implements View.OnClickListener {
  public final Setting settings;

  public CloseSettingsClick(Setting settings) {
    this.settings = settings;
  }

  @Override
  public void onClick(View v) {
    // The click sound plays before finish(). to_lefttoright is used as the exit animation.
    settings.soundManager.playButtonClick();
    settings.finish();
    settings.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
  }
}
