/*
 * Runnable that reveals the hukam on the table: hides the moving card, scales the middle hukam
 * views in, schedules three follow-up tasks, sets GameState.hukamOpened, and refreshes the hukam
 * and table views.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;
import android.view.animation.ScaleAnimation;

import card.bot.GameState;

import com.welritia.twentyninecardgameoffline.PlayingActivity;
import com.welritia.twentyninecardgameoffline.R;

public final class PlayingActivityRevealTask implements Runnable {
    public final PlayingActivity activity;

    public PlayingActivityRevealTask(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlayingActivity act = this.activity;
        act.backCardView.setVisibility(View.GONE);
        act.animatedCard.setVisibility(View.GONE);
        // The hidden animated card is reset to the card back for its next use.
        act.animatedCard.setImageResource(R.drawable.back_card);
        // Scales from 0 to 1 on both axes around the centre; type 1 is RELATIVE_TO_SELF, so 0.5 is
        // half the view's own size.
        ScaleAnimation scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnim.setDuration(500L);
        scaleAnim.setFillAfter(false);
        act.hukamMiddleBack.bringToFront();
        act.hukamMiddleBack.setVisibility(View.VISIBLE);
        act.hukumMiddleIcon.setVisibility(View.VISIBLE);
        act.hukamMiddleBack.startAnimation(scaleAnim);
        // Follow-up timing: PlayingActivityUiPoster runs at 200 ms, UiPostRunnable at 500 ms when
        // the scale ends, and PostUiTask at 1000 ms.
        new Handler().postDelayed(new UiPostRunnable(act), 500L);
        if (PlayingActivity.uiHandler == null) {
            PlayingActivity.uiHandler = new Handler();
        }
        PlayingActivity.uiHandler.postDelayed(new PostUiTask(act), 1000L);
        GameState.hukamOpened = true;
        if (PlayingActivity.uiHandler == null) {
            PlayingActivity.uiHandler = new Handler();
        }
        PlayingActivity.uiHandler.postDelayed(new PlayingActivityUiPoster(act), 200L);
        act.updateHukumState();
        act.updateTableViews();
        if (act.cardsDimmed) {
            act.refreshCards(-1);
        }
    }
}
