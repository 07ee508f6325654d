package app.callbacks;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.welritia.twentyninecardgameoffline.PlayingActivity;
import com.welritia.twentyninecardgameoffline.R;

import java.util.Collections;

import app.dialogs.AppDialogs;
import app.dialogs.SlideAnimations;
import utils.PreferenceManager;

/**
 * Hides the boot amount and chip icons, plays the coin-collect animation, shuffles the cards,
 * deals eight to each of the four hands and schedules the follow-up runnables.
 */
public final class DealCardsRunnable implements Runnable {

    public final PlayingActivity activity;

    public DealCardsRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlayingActivity a = activity;
        a.bottomUserBootAmount.setVisibility(View.INVISIBLE);
        a.chipIcon3.setVisibility(View.INVISIBLE);
        a.chipIcon2.setVisibility(View.INVISIBLE);
        a.chipIcon4.setVisibility(View.INVISIBLE);
        a.backButton.setEnabled(true);
        a.backButton.setBackgroundResource(R.drawable.back_playing);
        a.coinCollectLayout.bringToFront();
        a.coinCollectLayout.setVisibility(View.VISIBLE);
        a.tableLayout.invalidate();
        a.adManager.refresh();

            // Any failure while building the coin animation is swallowed, so the deal below still
            // runs.
            try {

                a.tableLayout.invalidate();
                a.adManager.refresh();
                a.biddingPanel.setVisibility(View.VISIBLE);
                float toYdelta, toXdelta;
                // Offsets scale with the screen. For example, 1920 x 1080 gives 213.12 from the
                // height and 79.92 from the width.
                toYdelta = (AppDialogs.screenHeight * (0.111f));
                toXdelta = (AppDialogs.screenWidth * (0.074f));
                Log.e("PlayingActivity", "MagicBoxCollectAnimation: x " + toYdelta +" y " + toXdelta);
                a.collectAnimations = new SlideAnimations();
                // There are seven animations, one per coin, so coinIcons must hold at least seven
                // views.
                a.collectAnimations.animations = new TranslateAnimation[7];
                a.collectAnimations.count = 7;
                a.collectAnimations.initAnimations(AppDialogs.screenHeight / 2f, toYdelta, AppDialogs.screenWidth / 2f, toXdelta);

                for (int i = 0; i < 7; i++) {
                    a.coinIcons[i].setVisibility(View.VISIBLE);
                    a.coinIcons[i].startAnimation(a.collectAnimations.animations[i]);
                    // Each listener receives the index of its own coin.
                    a.collectAnimations.animations[i].setAnimationListener(new CoinCollectAnimationListener(a, i));
                }
            } catch (Exception e) {
            }

        a.roundStarted = false;
        // The deck is refilled from cardNames, but the four hands are only appended to and
        // must be empty beforehand.
        a.gameState.deck.clear();
        Collections.addAll(a.gameState.deck, a.cardNames);
        Collections.shuffle(a.gameState.deck);

        // Deals one card per hand in turn for eight rounds, 32 cards in all. cardNames must
        // hold at least 32, or get(0) fails.
        for (int i = 0; i < 8; i++) {

            a.gameState.userCards.add(a.gameState.deck.get(0));
            a.gameState.deck.remove(0);
            a.gameState.secondPlayerCards.add(a.gameState.deck.get(0));
            a.gameState.deck.remove(0);
            a.gameState.thirdPlayerCards.add(a.gameState.deck.get(0));
            a.gameState.deck.remove(0);
            a.gameState.fourthPlayerCards.add(a.gameState.deck.get(0));
            a.gameState.deck.remove(0);
        }

        // The other three hands take the order formatSortedCards returns, in place so that every
        // name of a hand sees it; userCards keeps deal order.
        a.gameState.setHand(a.leftSeat, a.formatSortedCards(a.gameState.secondPlayerCards));
        a.gameState.setHand(a.posRight, a.formatSortedCards(a.gameState.thirdPlayerCards));
        a.gameState.setHand(a.posTop, a.formatSortedCards(a.gameState.fourthPlayerCards));

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        if (PlayingActivity.uiHandler == null)
            PlayingActivity.uiHandler = new Handler();
        // Both delays count from now: the card display at 1.2 s, then the first bid turn at 2.5 s.
        PlayingActivity.uiHandler.postDelayed(new UiThreadPoster(a), 1200);

        if (PlayingActivity.uiHandler == null)
            PlayingActivity.uiHandler = new Handler();
        PlayingActivity.uiHandler.postDelayed(new BidTurnRunnable(a), 2500);

        // Shows four times the boot before compact formatting, e.g. boot 500 gives 2000. 4L keeps
        // the product in long.
        a.passValueLabel.setText(String.format("%s", PreferenceManager.formatCompact(a.bootValue * 4L)));

        a.biddingPanel.setVisibility(View.VISIBLE);
        a.bidValueLabel.setVisibility(View.VISIBLE);
        a.passValueLabel.setVisibility(View.VISIBLE);
    }
}
