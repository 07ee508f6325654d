/*
 * Runs after a card is played. With four cards on the table it settles the trick, and otherwise it
 * passes the turn on from the seat it was built with. Settling finds the winner, counts the trick
 * only when every hand is empty, reports the result unless the activity is finishing, and stores
 * it as lastWinner. Any exception is caught and printed, so a failure ends this step without
 * crashing.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * Task that evaluates trick results once four cards are on the table,
 * otherwise hands the turn to the next seat.
 */
public final class PlayTurnTask implements Runnable
{
    public final PlayingActivity activity;

    public PlayTurnTask(final PlayingActivity activity, final int baseSeat)
    {
        this.activity = activity;
        this.index = baseSeat;
    }

    /**
     * The seat that just played; the turn-passing branch uses it to choose who plays next.
     */
    public final int index;

    @Override
    public void run()
    {
        try
        {
            // A size of exactly four starts settlement; any other size, including more than four,
            // takes the turn-passing branch.
            if (activity.gameState.players.size() == 4)
            {
                activity.showPlayerBadge(0);

                int result;
                // The trick winner is measured against trickTrumpSuit or trickLeadSuit, as
                // useBottomCard decides.
                if (activity.useBottomCard())
                {
                    result = activity.findTrickWinner(activity.gameState.trickTrumpSuit);
                }
                else
                {
                    result = activity.findTrickWinner(activity.gameState.trickLeadSuit);
                }

                // Tricks are counted only when all four hands are empty, which is the last trick
                // of the round; earlier tricks only report their result.
                if (activity.gameState.bottomHand.size() == 0
                        && activity.gameState.leftHand.size() == 0
                        && activity.gameState.topHand.size() == 0
                        && activity.gameState.rightHand.size() == 0)
                {
                    // Winners 1 and 3 count for team A and winners 2 and 4 for team B. For
                    // example, result 3 adds one to bidA and to playerThreeTricks before the
                    // points are recalculated. A result outside 1 to 4 counts nothing.
                    switch (result)
                    {
                        case 1:
                        case 3:
                            activity.bidA++;
                            if (result == 1)
                            {
                                activity.playerOneTricks++;
                                activity.calculateRoundPoints();
                            }
                            else
                            {
                                activity.playerThreeTricks++;
                                activity.calculateRoundPoints();
                            }
                            break;
                        case 2:
                        case 4:
                            activity.bidB++;
                            if (result == 2)
                            {
                                activity.pendingCount++;
                                activity.calculateRoundPoints();
                            }
                            else
                            {
                                activity.playerFourTricks++;
                                activity.calculateRoundPoints();
                            }
                            break;
                    }
                }
                if (!activity.isFinishing())
                {
                    activity.sendRoundResult(result);
                }
                // Stored even when the activity is finishing and no result was sent.
                activity.gameState.lastWinner = result;
            }
            else
            {
                if (!activity.isFinishing())
                {
                    // The turn order is bottom, left, right, top and back to bottom; an index that
                    // matches no seat sends no timer.
                    if (this.index == activity.bottomSeat)
                    {
                        activity.sendTurnTimer(activity.leftSeat);
                    }
                    else if (this.index == activity.leftSeat)
                    {
                        activity.sendTurnTimer(activity.posRight);
                    }
                    else if (this.index == activity.posRight)
                    {
                        activity.sendTurnTimer(activity.posTop);
                    }
                    else if (this.index == activity.posTop)
                    {
                        activity.sendTurnTimer(activity.bottomSeat);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
