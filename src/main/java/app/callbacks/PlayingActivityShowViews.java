/*
 * Runnable that makes the four bid counters and both team scores visible, then calls
 * distributeCards for the bottom seat with 1.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

public final class PlayingActivityShowViews implements Runnable {
    public final PlayingActivity activity;

    public PlayingActivityShowViews(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlayingActivity act = this.activity;
        act.bidCountD.setVisibility(View.VISIBLE);
        act.bidCountB.setVisibility(View.VISIBLE);
        act.bidCountA.setVisibility(View.VISIBLE);
        act.bidCountC.setVisibility(View.VISIBLE);
        act.teamAScore.setVisibility(View.VISIBLE);
        act.teamBScore.setVisibility(View.VISIBLE);
        // bottomSeat is read when the runnable runs, so it uses the value current at that moment.
        act.distributeCards(act.bottomSeat, 1);
    }

}
