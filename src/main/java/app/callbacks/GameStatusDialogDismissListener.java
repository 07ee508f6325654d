/*
 * Click listener that closes one given dialog belonging to the game status screen.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.welritia.twentyninecardgameoffline.GameStatus;

public final class GameStatusDialogDismissListener implements View.OnClickListener {
    private final GameStatus statusActivity;
    private final Dialog dialog;

    public GameStatusDialogDismissListener(GameStatus statusActivity, Dialog dialog) {
        this.statusActivity = statusActivity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // Dismissal is skipped once the activity is finishing, so no dialog work is done while its
        // window is being torn down.
        if (!this.statusActivity.isFinishing()) {
            this.dialog.dismiss();
        }
    }
}
