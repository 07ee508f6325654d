/*
 * Toggles the vibrate preference from the settings screen and keeps the vibrate icon and label in
 * step with it.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.R;
import com.welritia.twentyninecardgameoffline.Setting;

import utils.PreferenceManager;

public class VibrateToggleListener implements View.OnClickListener {
    public final Setting setting;

    public VibrateToggleListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        setting.soundManager.playButtonClick();
        // readRingerMode refreshes the scaler's flags before scaler.soundOn is tested below.
        setting.scaler.readRingerMode(setting);
        if (PreferenceManager.isVibrate()) {
            setting.iv_vibrate.setImageResource(R.drawable.ic_vibrate_off);
            PreferenceManager.setVibrate(false);
            setting.tx_vibrate.setText(R.string.vibrateoff);
        } else {
            // Turning vibrate off is always allowed. Turning it on requires scaler.soundOn;
            // without it only the alert is shown, and the preference and views stay off.
            if (setting.scaler.soundOn) {
                setting.iv_vibrate.setImageResource(R.drawable.ic_vibrate_on);
                PreferenceManager.setVibrate(true);
                setting.tx_vibrate.setText(R.string.vibrateon);
            } else {
                setting.showDialog(setting, true, false, "Please Enable It From Device Setting", "Alert");
            }
        }
    }
}
