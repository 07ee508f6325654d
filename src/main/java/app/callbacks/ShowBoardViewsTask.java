/*
 * Makes the four bid-count labels and both team scores visible, then starts dealing by calling
 * distributeCards from the bottom seat with 1. The score views are therefore already visible when
 * dealing begins.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * Makes the bid-count labels and team scores visible, then starts the
 * card distribution.
 */
public final class ShowBoardViewsTask implements Runnable
{

    public final PlayingActivity activity;

    public ShowBoardViewsTask(final PlayingActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void run()
    {
        activity.bidCountD.setVisibility(View.VISIBLE);
        activity.bidCountB.setVisibility(View.VISIBLE);
        activity.bidCountA.setVisibility(View.VISIBLE);
        activity.bidCountC.setVisibility(View.VISIBLE);
        activity.teamAScore.setVisibility(View.VISIBLE);
        activity.teamBScore.setVisibility(View.VISIBLE);
        activity.distributeCards(activity.bottomSeat, 1);
    }

}
