package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

import app.util.MessageBuilder;

/**
 * Picks and removes the card played from the current bot seat's hand,
 * then starts its animation.
 */
public final class PlayCardTask implements Runnable
{
    public final PlayingActivity activity;

    public PlayCardTask(final PlayingActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void run()
    {
        // bidderSeat is the seat whose card is played here.
        final int seat = activity.bidderSeat;
        String playedCard = "";

        MessageBuilder.newBuilder("cards = ")
                  .append(activity.gameState.leftHand)
                  .toString();

        // Only the left, right and top seats are handled. For any other seat, playedCard stays ""
        // and no hand changes.
        if (seat == activity.leftSeat)
        {
            playedCard = activity.findBestSameSuit(activity.gameState.selectTrumpSuit(activity.gameState.leftHand), activity.gameState.leftHand);
            // Only the first matching entry is removed, so the hand shrinks by one card.
            activity.gameState.leftHand.remove(playedCard);
        }
        else if (seat == activity.posRight)
        {
            playedCard = activity.findBestSameSuit(activity.gameState.selectTrumpSuit(activity.gameState.rightHand), activity.gameState.rightHand);
            activity.gameState.rightHand.remove(playedCard);
        }
        else if (seat == activity.posTop)
        {
            playedCard = activity.findBestSameSuit(activity.gameState.selectTrumpSuit(activity.gameState.topHand), activity.gameState.topHand);
            activity.gameState.topHand.remove(playedCard);
        }

        // The card is recorded, as the hidden hukam card too, before the animation starts for the
        // same seat.
        activity.gameState.lastPlayedCard = playedCard;
        activity.gameState.hukamCard = playedCard;
        activity.showHukumAnimation(activity.bidderSeat, 1);
    }
}
