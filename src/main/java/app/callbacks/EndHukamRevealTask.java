/*
 * Finishes the hukam reveal. hamMiddleBackHide removes the middle marker, then the hukam card back
 * and icon become visible.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * Ends the hukam reveal once the middle marker has moved to the hukam corner: the marker goes and
 * the corner shows the turning hukam icon over the card back.
 */
public final class EndHukamRevealTask implements Runnable {
    public final PlayingActivity activity;

    public EndHukamRevealTask(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlayingActivity a = activity;
        a.hamMiddleBackHide();
        a.hukumBack.setVisibility(View.VISIBLE);
        a.hukumIcon.setVisibility(View.VISIBLE);
        // The rotation starts only after the icon has been made visible, so the turn is seen from
        // its first frame.
        a.hukumIconRotation.start();
    }
}
