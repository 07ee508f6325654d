/*
 * Opens the help screen from the settings screen. It plays the click sound, starts Help, and
 * slides the new screen in from the right.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.welritia.twentyninecardgameoffline.Help;
import com.welritia.twentyninecardgameoffline.R;
import com.welritia.twentyninecardgameoffline.Setting;

public class OpenHelpClickListener implements View.OnClickListener {
    private final Setting settings;

    public OpenHelpClickListener(Setting setting) {
        this.settings = setting;
    }

    public void onClick(View view) {
        this.settings.soundManager.playButtonClick();
        // The intent is built with the application context, but it is started from the Setting
        // activity, so it stays in that activity's task.
        Intent intent = new Intent(this.settings.getApplication(), Help.class);
        this.settings.startActivity(intent);
        // Must come right after startActivity to replace that transition; R.anim.none leaves the
        // settings screen unanimated underneath.
        this.settings.overridePendingTransition(R.anim.slide_in_right, R.anim.none);
    }
}
