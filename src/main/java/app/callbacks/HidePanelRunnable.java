/*
 * Hides the playing screen's timer list with the reverse scale animation, but only when it is
 * visible. An invisible or gone panel is left as it is.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welritia.twentyninecardgameoffline.PlayingActivity;
import com.welritia.twentyninecardgameoffline.R;

public final class HidePanelRunnable implements Runnable {
    public final PlayingActivity activity;

    public HidePanelRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlayingActivity a = activity;
        if (a.timerListLayout.getVisibility() == View.VISIBLE) {
            Animation a2 = AnimationUtils.loadAnimation(a.getApplicationContext(), R.anim.scale_line_reverse);
            // Any earlier animation is cleared before the new one starts. INVISIBLE, rather than
            // GONE, keeps the panel's space in the layout.
            if (a.timerListLayout.getAnimation() != null) {
                a.timerListLayout.clearAnimation();
            }
            a.timerListLayout.startAnimation(a2);
            a.timerListLayout.setVisibility(View.INVISIBLE);
        }
    }
}
