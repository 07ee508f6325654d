/*
 * Dismisses the playing activity's active dialog on any touch of the view this listener is
 * attached to.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class DismissOnTouchListener implements View.OnTouchListener {
    private final PlayingActivity activity;

    public DismissOnTouchListener(PlayingActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.activeDialog.dismiss();
        // False leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
