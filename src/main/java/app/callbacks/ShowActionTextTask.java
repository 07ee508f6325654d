/*
 * Writes a bid text into the label for the seat that made it. The activity's shared
 * bidAnimationText is hidden and its animation cleared first, then seat is compared with
 * bottomSeat, leftSeat, posRight and posTop, whose labels are bottomUserBid, cardLabelB,
 * cardLabelC and bottomScoreView.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * Shows a player's bid text next to the seat it belongs to.
 */

public final class ShowActionTextTask implements Runnable {

    public final PlayingActivity activity;
    public final int seat;
    public final String text;

    /**
     * seat is compared with the activity's seat fields when run executes, not when the task is
     * built.
     */
    public ShowActionTextTask(PlayingActivity activity, int seat, String text) {
        this.activity = activity;
        this.seat = seat;
        this.text = text;
    }

    /**
     * Changes views, so it must run on the UI thread.
     */
    @Override
    public final void run() {
        PlayingActivity a = activity;
        int s = seat;
        String t = text;

        a.bidAnimationText.setVisibility(View.GONE);
        a.bidAnimationText.clearAnimation();

        // These are separate ifs, so a seat equal to several seat fields updates each matching
        // label, and one equal to none changes no label.
        if (s == a.bottomSeat) {
            // hideBidLabels only keeps a hidden label hidden; the text is still written, so the
            // label holds the latest bid even while hidden.
            if (!a.hideBidLabels) {
                a.bottomUserBid.setVisibility(View.VISIBLE);
            }

            if (t.equals("Pass")) {
                a.bottomUserBid.setText("Pass");
            } else {

                a.bottomUserBid.setText(t);
            }
            a.bottomUserBid.clearAnimation();
        }
        if (s == a.leftSeat) {
            if (!a.hideBidLabels) {
                a.cardLabelB.setVisibility(View.VISIBLE);
            }
            if (t.equals("Pass")) {
                a.cardLabelB.setText("Pass");
            } else {
                a.cardLabelB.setText(t);
            }
            a.cardLabelB.clearAnimation();

        }
        if (s == a.posRight) {
            if (!a.hideBidLabels) {
                a.cardLabelC.setVisibility(View.VISIBLE);
            }
            if (t.equals("Pass")) {
                a.cardLabelC.setText("Pass");
            } else {
                a.cardLabelC.setText(t);
            }
            a.cardLabelC.clearAnimation();

        }
        if (s == a.posTop) {
            if (!a.hideBidLabels) {
                a.bottomScoreView.setVisibility(View.VISIBLE);
            }
            if (t.equals("Pass")) {
                a.bottomScoreView.setText("Pass");
            } else {
                a.bottomScoreView.setText(t);
            }
            a.bottomScoreView.clearAnimation();
        }

    }
}
