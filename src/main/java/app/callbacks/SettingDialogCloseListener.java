/*
 * Close button of the settings dialog. The click plays through the SoundManager passed in, not one
 * taken from Setting, and setting.dialog is then closed through AppDialogs.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.Setting;

import app.dialogs.AppDialogs;
import app.dialogs.SoundManager;

public final class SettingDialogCloseListener implements View.OnClickListener {
    public final Setting setting;
    /**
     * The sound manager is supplied separately, so the caller chooses which instance plays the
     * click.
     */
    public final SoundManager soundManager;

    public SettingDialogCloseListener(Setting setting, SoundManager soundManager) {
        this.setting = setting;
        this.soundManager = soundManager;
    }

    @Override
    public final void onClick(View view) {
        Setting setting = this.setting;
        SoundManager soundManager = this.soundManager;
        soundManager.playButtonClick();
        // This only closes the settings dialog. Unlike SettingExitListener, it neither finishes
        // the activity nor ends the process.
        AppDialogs.dismissDialog(setting.dialog);
    }
}
