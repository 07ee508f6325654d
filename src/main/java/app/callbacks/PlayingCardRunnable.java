/*
 * Calls animateCardPair with the first two entries of each array, plus the left seat and
 * bidHistory[1]. Both arrays need at least two entries, or run throws before any animation.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class PlayingCardRunnable implements Runnable {
    public final PlayingActivity activity;
    public final int[] firstPair;
    public final int[] secondPair;

    public PlayingCardRunnable(PlayingActivity activity, int[] firstPair, int[] secondPair) {
        this.activity = activity;
        this.firstPair = firstPair;
        this.secondPair = secondPair;
    }

    @Override
    public final void run() {
        PlayingActivity a = activity;
        int[] c1 = firstPair;
        int[] c2 = secondPair;
        a.animateCardPair(c1[0], c1[1], c2[0], c2[1], a.leftSeat, a.bidHistory[1]);
    }
}
