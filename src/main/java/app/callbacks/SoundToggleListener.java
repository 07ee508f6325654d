/*
 * Toggles the sound preference from the settings screen and keeps the sound icon and label in step
 * with it.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.R;
import com.welritia.twentyninecardgameoffline.Setting;

import utils.PreferenceManager;

public class SoundToggleListener implements View.OnClickListener {
    public final Setting setting;

    public SoundToggleListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        setting.soundManager.playButtonClick();
        // readRingerMode refreshes the scaler's flags before scaler.vibrateOn is tested below.
        setting.scaler.readRingerMode(setting);
        if (PreferenceManager.isSound()) {
            PreferenceManager.setSound(false);
            setting.iv_sound.setImageResource(R.drawable.ic_sound_off);
            setting.tx_sounds.setText(R.string.soundoff);
        } else {
            // Turning sound off is always allowed. Turning it on requires scaler.vibrateOn;
            // without it only the alert is shown, and the preference and views stay off.
            if (setting.scaler.vibrateOn) {
                PreferenceManager.setSound(true);
                setting.iv_sound.setImageResource(R.drawable.ic_sound_on);
                setting.tx_sounds.setText(R.string.soundon);
            } else {
                setting.showDialog(setting, true, false, "Please Enable It From Device Setting", "Alert");
            }
        }
    }
}
