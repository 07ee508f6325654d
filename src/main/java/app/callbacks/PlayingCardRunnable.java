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
        // Each array must hold at least two ints, and bidHistory needs at least two entries, since
        // index 1 is passed.
        a.animateCardPair(firstPair[0], firstPair[1], secondPair[0], secondPair[1], a.leftSeat, a.bidHistory[1]);
    }
}
