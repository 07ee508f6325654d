package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.Setting;

import app.dialogs.AppDialogs;
import app.dialogs.SoundManager;

public final class SettingExitListener implements View.OnClickListener {
    public final Setting setting;
    public final SoundManager task;

    public SettingExitListener(Setting setting, SoundManager task) {
        this.setting = setting;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        Setting setting = this.setting;
        SoundManager task = this.task;
        task.playButtonClick();
        // The dialog is dismissed and the activity finished before the process is killed.
        // System.exit follows as a second stop in case the process is still running.
        AppDialogs.dismissDialog(setting.dialog);
        setting.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
