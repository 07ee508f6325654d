/*
 * Runnable that only forwards to PlayingActivity.redrawCards, so the redraw can be posted as a
 * task instead of being called inline.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/** Early in the hukam reveal: the hand is drawn again, now with the hukam cards' faces. */
public final class RedrawCardsRunnable implements Runnable {
    public final PlayingActivity activity;

    public RedrawCardsRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.redrawCards();
    }
}
