/*
 * Handles taps on the magic box in PlayingActivity. After the click sound, a finished timer
 * launches MagicBoxCollector with a claimChip amount; otherwise the tap toggles timerListLayout,
 * showing it with a scale animation and scheduling HidePanelRunnable on the shared uiHandler, or
 * hiding it with the reverse animation.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welritia.twentyninecardgameoffline.MagicBoxCollector;
import com.welritia.twentyninecardgameoffline.PlayingActivity;
import com.welritia.twentyninecardgameoffline.R;

import utils.PreferenceManager;

/**
 * Opens the magic box collector when the box is ready, otherwise toggles the timer panel.
 */

public final class MagicBoxClickListener implements View.OnClickListener {

    public final PlayingActivity activity;

    public MagicBoxClickListener(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlayingActivity a = activity;
        Log.e("click on magicBoxFrame", ">>>>1>>>");
        a.adHelper.playButtonClick();
        Log.e("click on magicBoxFrame", ">>>>2>>>");
        // Only when timerFinished is true does the tap open the collector, and the timer panel is
        // left untouched.
        if (a.timerFinished) {
            Intent intent = new Intent(a,
                    MagicBoxCollector.class);
            // The claim amount is read from chipValues at the stored collect count, so a count of
            // 2 sends chipValues[2].
            intent.putExtra(
                    "claimChip",
                    a.chipValues[PreferenceManager
                            .getPlayingBonusCollectCount()]);
            a.startActivity(intent);
        } else if (a.timerListLayout.getVisibility() != View.VISIBLE) {
            Animation slideUp = AnimationUtils.loadAnimation(
                    a.getApplicationContext(),
                    R.anim.scale_line_straight);

            a.timerListLayout.setVisibility(View.VISIBLE);

            // A running animation is cleared so the new one starts from its beginning.
            if (a.timerListLayout.getAnimation() != null) {
                a.timerListLayout.clearAnimation();
            }
            a.timerListLayout.startAnimation(slideUp);

            a.timerListLayout.bringToFront();
            a.timerListLayout.invalidate();
            try {
                // HidePanelRunnable is queued for 5000 ms later; a second tap before then takes
                // the hide path below.
                PlayingActivity.uiHandler.postDelayed(new HidePanelRunnable(a), 5000L);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            Animation slideDown = AnimationUtils.loadAnimation(a.getApplicationContext(), R.anim.scale_line_reverse);
            if (a.timerListLayout.getAnimation() != null) {
                a.timerListLayout.clearAnimation();
            }
            a.timerListLayout.startAnimation(slideDown);
            // The view is made invisible right after the animation starts, so the reverse
            // animation plays while the panel goes hidden.
            a.timerListLayout.setVisibility(View.INVISIBLE);
        }
    }

}
