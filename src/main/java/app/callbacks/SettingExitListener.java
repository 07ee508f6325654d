/*
 * Exit button handler for the settings screen. After the click sound, it dismisses the screen's
 * dialog and finishes the activity. It then ends the app's own process outright, so no later
 * callbacks in this process run.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.Setting;

import app.dialogs.AppDialogs;
import app.dialogs.SoundManager;

public final class SettingExitListener implements View.OnClickListener {
    public final Setting setting;
    public final SoundManager soundManager;

    public SettingExitListener(Setting setting, SoundManager soundManager) {
        this.setting = setting;
        this.soundManager = soundManager;
    }

    @Override
    public final void onClick(View view) {
        Setting setting = this.setting;
        SoundManager soundManager = this.soundManager;
        soundManager.playButtonClick();
        AppDialogs.dismissDialog(setting.dialog);
        setting.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
