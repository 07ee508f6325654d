package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/** Goes through every card code and re-applies the trump card artwork. */
public final class CardImageUpdateTask implements Runnable
{

    public final PlayingActivity activity;

    public CardImageUpdateTask(final PlayingActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void run()
    {
        // cardNames and cardImages are parallel arrays indexed together.
        for (int i = 0; i < activity.cardNames.length; i++)
        {
            // Every code found in currentTrump applies its artwork, so if several match, the last
            // one wins.
            if (!activity.currentTrump.contains(activity.cardNames[i]))
            {
                continue;
            }
            activity.backCardView.setFlippedDrawable(activity.getResources().getDrawable(activity.cardImages[i]));
            activity.animatedCard.setImageResource(activity.cardImages[i]);
        }
    }

}
