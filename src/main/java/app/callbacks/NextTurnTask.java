package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * Moves bidding to the next turn, or ends it once more than two passes
 * were made or the bid of 28 was reached.
 */
public final class NextTurnTask implements Runnable
{

    public final PlayingActivity activity;
    public final int index;

    public NextTurnTask(final PlayingActivity activity, final int base)
    {
        this.activity = activity;
        this.index = base;
    }
    @Override
    public void run()
    {
        // Bidding ends at three or more passes, or when highestBid is exactly 28. Otherwise the
        // next seat bids.
        if (!(activity.bidPasses <= 2 && activity.highestBid != 28))
        {
            activity.endBidding();
        }
        else
        {
            // No wrap-around is applied to index + 1 here.
            activity.nextBidTurn(index + 1);
        }
    }

}
