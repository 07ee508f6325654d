/*
 * Wraps PlayingActivity.clearCardAnimations in a Runnable so the clearing can run later from
 * whatever queue it is posted to. It reads no other activity state.
 */
package app.callbacks;

import android.os.Handler;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class ClearCardAnimationsRunnable implements Runnable {
    public final PlayingActivity activity;

    public ClearCardAnimationsRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlayingActivity a = activity;
        Handler handler = PlayingActivity.uiHandler;
        // Clears the activity's card animations; nothing else is refreshed here.
        a.clearCardAnimations();
    }
}
