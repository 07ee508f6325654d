package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class PlayingActivityDialogClose implements View.OnClickListener {
    public final PlayingActivity activity;
    public final Dialog dialog;

    public PlayingActivityDialogClose(PlayingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PlayingActivity act = this.activity;
        Dialog dlg = this.dialog;
        // While the activity is alive, the dialog closes with a click sound. If the activity is
        // already finishing, the dialog closes silently and finish() is called.
        if (!act.isFinishing()) {
            act.adHelper.playButtonClick();
            dlg.dismiss();
        } else {
            dlg.dismiss();
            act.finish();
        }
    }
}
