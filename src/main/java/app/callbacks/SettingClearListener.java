package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.Setting;

import app.dialogs.AppDialogs;
import app.dialogs.SoundManager;

public final class SettingClearListener implements View.OnClickListener {
    public final Setting setting;
    public final SoundManager task;

    public SettingClearListener(Setting setting, SoundManager task) {
        this.setting = setting;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        Setting setting = this.setting;
        SoundManager task = this.task;
        task.playButtonClick();
        // This only closes the settings dialog. Unlike SettingExitListener, it neither finishes
        // the activity nor ends the process.
        AppDialogs.dismissDialog(setting.dialog);
    }
}
