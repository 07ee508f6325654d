package com.welritia.twentyninecardgameoffline;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import card.bot.GameState;
import app.callbacks.BaseActivity;
import com.welritia.twentyninecardgameoffline.BootFinishTask;

import app.dialogs.AppDialogs;
import app.dialogs.GameSession;
import app.dialogs.SoundManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.json.JSONObject;
import utils.CircularProgress;
import utils.PreferenceManager;

public class PlayingActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    public ConstraintLayout tableLayout;
    public View tableView;
    public TextView bottomScoreView,leftScoreView,topScoreView;
    public ImageView bottomOverlay, leftOverlay;
    public SoundManager soundManager;
    public GameSession gameSession;

    public ImageView animatedCard;
    public ImageView dealMarker;
    public ImageView bidIconB;
    public ImageView bidIconD;
    public ImageView discardImage;
    public ImageView bottomUserBootAmount;
    public TextView bottomBidLabel;
    public ImageView chipIcon2;
    public ImageView chipIcon3;
    public ImageView chipIcon4;
    public TextView bidActionLabel;
    public boolean biddingOpen = false;
    public float cardScale;
    // Center card display (shown when card is clicked)
    public ImageView bottomCardView, leftCardView, rightCardView, topCardView;
    public CircularProgress bottomProgress, leftProgress, topProgress, rightProgress;
    public Button passButton, bidButton;

    public TextView bidderName;

    /**
     * This counts finished deal steps, from 0 to 16, and is reset to 0 when the deal ends or
     * bidding opens.
     */
    public int bootStep = 0;
    public boolean cardReady = true;
    // Selection and UI state
    public int selectedCard = -1;                   // Which hand card is selected (-1 = none)
    public boolean cardsDimmed = false;             // Whether cards are currently dimmed
    public boolean leadPlayed = false;

    // Seat numbers (seat 1 = user/bottom)
    public int bottomSeat = 1;                      // Seat of the player at the bottom (the human user)
    public int leftSeat = 2;
    public int posRight = 3;
    public int posTop = 4;

    // Game configuration
    public long bootValue = 100L;                   // Current boot amount for this round
    public String trumpMode = "N";                  // Trump mode: "N" = no hukam, "K" = hukam enabled
    public boolean bidLocked = false;

    public AppDialogs gameConfig = AppDialogs.getInstance();
    public int bringOrder = 0;                       // Seat whose card is brought to front first
    public GameState gameState = new GameState();

    /**
     * One view per hand card, up to eight.
     */
    public ImageView[] cardViews = new ImageView[8];

    public float[] cardOffsets = new float[8];

    public int highestBid = 0;
    public int bidderSeat = 0;
    /**
     * This counts passes since the last accepted bid.
     */
    public int bidPasses = 0;

    public final void collectBootValues() {
        bidLocked = true;
        gameConfig.levelIndex++;
        AppDialogs.initialized = true;
        int launchCount = (int) PreferenceManager.preferences.getLong("GameLaunchCount", 0);
        // The launch count is stored as a long but read back through an int cast.
        PreferenceManager.preferences.edit().putLong("GameLaunchCount", launchCount + 1).apply();
        try
        {
            // If bootKey does not parse, bootValue keeps its previous value (100 at start), and
            // that amount is still charged below.
            bootValue = Long.parseLong(gameConfig.bootKey);
            Log.e("table", ">>>> BootValuAnimation >>>>" + bootValue);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        int played = PreferenceManager.getGamePlayed() + 1;
        PreferenceManager.preferences.edit().putInt("GamePlayed", played).apply();

        if (PreferenceManager.preferences.getInt("looseCount", 0) >= 3) {
            Random random = new Random();
            random.nextInt(2);
        } else {
            PreferenceManager.getGamePlayed();
        }
        // The boot is taken from the stored chip balance before any animation runs.
        PreferenceManager.setChips(PreferenceManager.getChips() - bootValue);

        gameConfig.bootTime += bootValue;
        bottomBidLabel.setText(String.format("%s", "Collecting boot values"));
        bottomBidLabel.setVisibility(View.VISIBLE);
        bottomUserBootAmount.setVisibility(View.VISIBLE);
        chipIcon3.setVisibility(View.VISIBLE);
        chipIcon2.setVisibility(View.VISIBLE);
        chipIcon4.setVisibility(View.VISIBLE);

        // Fly the four boot chips from their positions to the centre of the screen over 500ms.
        float startX_ChipIcon3 = AppDialogs.screenWidth / 2.0F - absoluteLeft(bottomUserBootAmount);
        float startY_ChipIcon3 = AppDialogs.screenHeight / 2.0F - getTopInRoot(bottomUserBootAmount);
        TranslateAnimation chipIcon3Animation = new TranslateAnimation(0, startX_ChipIcon3, 0, startY_ChipIcon3);
        chipIcon3Animation.setDuration(500);
        chipIcon3Animation.setFillAfter(false);

        TranslateAnimation chipIcon3Animation2 = new TranslateAnimation(0, (AppDialogs.screenWidth / 2.0F - absoluteLeft(chipIcon3)), 0, (AppDialogs.screenHeight / 2.0F - getTopInRoot(chipIcon3)));
        chipIcon3Animation2.setDuration(500);
        chipIcon3Animation2.setFillAfter(false);

        TranslateAnimation chipIcon2Animation = new TranslateAnimation(0, (AppDialogs.screenWidth / 2.0F - absoluteLeft(chipIcon2)), 0, (AppDialogs.screenHeight / 2.0F - getTopInRoot(chipIcon2)));
        chipIcon2Animation.setDuration(500);
        chipIcon2Animation.setFillAfter(false);
        TranslateAnimation chipIcon4Animation = new TranslateAnimation(0, (AppDialogs.screenWidth / 2.0F - absoluteLeft(chipIcon4)), 0, (AppDialogs.screenHeight / 2.0F - getTopInRoot(chipIcon4)));
        chipIcon4Animation.setDuration(500);
        chipIcon4Animation.setFillAfter(false);
        bottomUserBootAmount.startAnimation(chipIcon3Animation);
        chipIcon3.startAnimation(chipIcon3Animation2);
        chipIcon2.startAnimation(chipIcon2Animation);
        chipIcon4.startAnimation(chipIcon4Animation);
        // The 500 ms delay equals the chip animation length, so BootFinishTask runs as the chips
        // reach the centre.
        new Handler().postDelayed(new BootFinishTask(this), 500L);
    }

    /**
     * Extracts the suit part (the text before '-') from a card string.
     *
     * @param card card string
     * @return suit part of the card
     */
    public final String cardSuit(String card) {
        String[] parts = card.split("-");
        return parts[0];
    }

    /**
     * Fills the selected cards from the hand and animates the dealing card
     * around the table, starting at the given seat.
     *
     * @param startSeat   seat where the dealing animation starts
     * @param initialDeal 0 = take the first four hand cards, otherwise all eight
     */
    public final void distributeCards(final int startSeat, final int initialDeal) {
        final List<String> cards = gameState.selectedCards;
        cards.clear();

        // Each failing get is skipped on its own, so a hand with fewer than four cards yields
        // fewer selected cards.
        if (initialDeal == 0) {
            for (int i = 0; i < 4; i++) {
                try {
                    cards.add(gameState.handCards.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // One try covers the whole loop, so the first failing index stops all later adds and
            // also skips the removal below.
            try {
                for (int i = 0; i < 8; i++) {
                    cards.add(gameState.handCards.get(i));
                }

                // Only when the human holds the winning bid is one entry, given by removeIndex,
                // taken out of the eight.
                if (bidderSeat == bottomSeat) {
                    cards.remove(gameState.removeIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        float bottomDX = 0;
        // Vertical deals travel 45% of the screen height. For example, a height of 1920 gives 864
        // px, down for the bottom seat and up for the top seat.
        float bottomDY = AppDialogs.screenHeight * 0.45f;
        float topDX = 0;
        float topDY = -bottomDY;
        // ============================================================
        // BOTTOM DEAL ANIMATION (straight vertical slide)
        // ============================================================
        Log.e("PlayingActivity", "CardDistribute: bottom toX "+bottomDX+" toY "+bottomDY);
        TranslateAnimation bottomAnim = new TranslateAnimation(0, bottomDX, 0, bottomDY);
        bottomAnim.setDuration(100);
        // Fill-after is off, so the card snaps back to its start after each step. Every deal step
        // therefore begins from the same spot.
        bottomAnim.setFillAfter(false);

        // ============================================================
        // TOP DEAL ANIMATION (straight vertical slide, reverse direction)
        // ============================================================
        Log.e("PlayingActivity", "CardDistribute: top toX "+topDX+" toY "+topDY);
        TranslateAnimation topAnim = new TranslateAnimation(0, topDX, 0, topDY);
        topAnim.setDuration(100);
        topAnim.setFillAfter(false);

        // ============================================================
        // LEFT DEAL ANIMATION
        // -90° rotation + horizontal movement to the left.
        // ============================================================

        AnimationSet leftAnimationSet = new AnimationSet(true);
        // The rotation waits 30 ms and then runs for 70 ms, so it ends together with the 100 ms
        // slide. The card turns sideways while it travels.
        RotateAnimation rotate2 = new RotateAnimation(0, -90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate2.setStartOffset(30);
        rotate2.setDuration(70);

        leftAnimationSet.addAnimation(rotate2);
        // Side deals travel 43% of the screen width. For example, a width of 1080 gives 464.4 px,
        // which is negative for the left seat.
        float rightDX = AppDialogs.screenWidth * 0.43f;
        float leftDX = -rightDX;
        float leftDY = 0;
        Log.e("PlayingActivity", "CardDistribute: left toX "+leftDX+" toY "+leftDY);
        TranslateAnimation translateLeft = new TranslateAnimation(0, leftDX, 0, leftDY);
        translateLeft.setDuration(100);
        leftAnimationSet.addAnimation(translateLeft);
        leftAnimationSet.setFillAfter(false);

        // ============================================================
        // RIGHT DEAL ANIMATION
        // +90° rotation + horizontal movement to the right.
        // ============================================================
        AnimationSet rightAnimationSet = new AnimationSet(true);
        RotateAnimation rotate3 = new RotateAnimation(0, 90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate3.setStartOffset(30);
        rotate3.setDuration(70);

        rightAnimationSet.addAnimation(rotate3);
        float rightDY = 0;
        Log.e("PlayingActivity", "CardDistribute: right toX "+rightDX+" toY "+rightDY);
        TranslateAnimation translateRight = new TranslateAnimation(0, rightDX, 0, rightDY);
        translateRight.setDuration(100);
        rightAnimationSet.addAnimation(translateRight);
        rightAnimationSet.setFillAfter(false);

        animatedCard.bringToFront();
        tableLayout.invalidate();
        tableLayout.invalidate();

        if (animatedCard.getAnimation() != null) {
            animatedCard.clearAnimation();
        }
        animatedCard.setVisibility(View.VISIBLE);
        dealMarker.setVisibility(View.VISIBLE);
        biddingOpen = false;
        bottomBidLabel.setText(String.format("%s", "Dealing cards"));
        bottomBidLabel.setVisibility(View.VISIBLE);
        bottomBidLabel.bringToFront();
        animatedCard.setVisibility(View.VISIBLE);

        // Which animation runs first depends on the start seat. posRight starts topAnim and posTop
        // starts rightAnimationSet, and the chain continues from there. A seat matching none of
        // the four starts nothing, so no listener ever fires.
        if (startSeat == bottomSeat) {
            soundManager.playDealSound();
            animatedCard.startAnimation(bottomAnim);
        } else if (startSeat == leftSeat) {
            soundManager.playDealSound();
            animatedCard.startAnimation(leftAnimationSet);
        } else if (startSeat == posRight) {
            soundManager.playDealSound();
            animatedCard.startAnimation(topAnim);
        } else if (startSeat == posTop) {
            soundManager.playDealSound();
            animatedCard.startAnimation(rightAnimationSet);
        }
        bottomAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The chain runs bottom → left → top → right → bottom, and each end starts the
                // next animation. At 16 ends (four rounds of the four seats) the deal view is
                // hidden and bootStep returns to 0. If biddingOpen has become true, the chain
                // stops at the next end instead.
                if (animatedCard.getAnimation() != null) {
                    animatedCard.clearAnimation();
                }
                bootStep++;
                if (!biddingOpen) {
                    if (bootStep >= 16) {
                        if (animatedCard.getAnimation() != null) {
                            animatedCard.clearAnimation();
                        }
                        clearTable();
                        animatedCard.setVisibility(View.GONE);
                        dealMarker.setVisibility(View.GONE);
                        bootStep = 0;
                        bottomBidLabel.setVisibility(View.GONE);
                        return;
                    }
                    soundManager.playDealSound();
                    animatedCard.startAnimation(leftAnimationSet);
                } else {
                    bootStep = 0;
                    bottomBidLabel.setVisibility(View.GONE);
                    if (animatedCard.getAnimation() != null) {
                        animatedCard.clearAnimation();
                    }
                    clearTable();
                    animatedCard.setVisibility(View.GONE);
                    dealMarker.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        leftAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animatedCard.getAnimation() != null) {
                    animatedCard.clearAnimation();
                }
                bootStep++;
                if (!biddingOpen) {
                    if (bootStep >= 16) {
                        if (animatedCard.getAnimation() != null) {
                            animatedCard.clearAnimation();
                        }
                        clearTable();
                        animatedCard.setVisibility(View.GONE);
                        dealMarker.setVisibility(View.GONE);
                        bootStep = 0;
                        bottomBidLabel.setVisibility(View.GONE);
                        return;
                    }
                    soundManager.playDealSound();
                    animatedCard.startAnimation(topAnim);
                } else {
                    bootStep = 0;
                    bottomBidLabel.setVisibility(View.GONE);
                    if (animatedCard.getAnimation() != null) {
                        animatedCard.clearAnimation();
                    }
                    clearTable();
                    animatedCard.setVisibility(View.GONE);
                    dealMarker.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        topAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animatedCard.getAnimation() != null) {
                    animatedCard.clearAnimation();
                }
                bootStep++;
                if (!biddingOpen) {
                    if (bootStep >= 16) {
                        if (animatedCard.getAnimation() != null) {
                            animatedCard.clearAnimation();
                        }
                        clearTable();
                        animatedCard.setVisibility(View.GONE);
                        dealMarker.setVisibility(View.GONE);
                        bootStep = 0;
                        bottomBidLabel.setVisibility(View.GONE);
                        return;
                    }
                    soundManager.playDealSound();
                    animatedCard.startAnimation(rightAnimationSet);
                } else {
                    bootStep = 0;
                    bottomBidLabel.setVisibility(View.GONE);
                    if (animatedCard.getAnimation() != null) {
                        animatedCard.clearAnimation();
                    }
                    clearTable();
                    animatedCard.setVisibility(View.GONE);
                    dealMarker.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rightAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animatedCard.getAnimation() != null) {
                    animatedCard.clearAnimation();
                }
                bootStep++;
                if (!biddingOpen) {
                    if (bootStep >= 16) {
                        if (animatedCard.getAnimation() != null) {
                            animatedCard.clearAnimation();
                        }
                        clearTable();
                        animatedCard.setVisibility(View.GONE);
                        dealMarker.setVisibility(View.GONE);
                        bootStep = 0;
                        bottomBidLabel.setVisibility(View.GONE);
                        return;
                    }
                    soundManager.playDealSound();
                    animatedCard.startAnimation(bottomAnim);
                } else {
                    bootStep = 0;
                    bottomBidLabel.setVisibility(View.GONE);
                    if (animatedCard.getAnimation() != null) {
                        animatedCard.clearAnimation();
                    }
                    clearTable();
                    animatedCard.setVisibility(View.GONE);
                    dealMarker.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }



    /**
     * Parses the integer rank (the text after '-') from a card string.
     *
     * @param card card string
     * @return numeric rank value
     */
    public final int cardRank(String card) {
        // This throws when the string has no '-' or the text after it is not an integer.
        return Integer.parseInt(card.split("-")[1]);
    }

    /**
     * Brings the four played-card views to front in seat order,
     * starting with the seat held in bringOrder.
     */
    public final void bringCardsToFront() {
        int i = this.bringOrder;
        // Views brought forward later are drawn above earlier ones. The bringOrder seat's card
        // therefore ends lowest, and the last one in the cyclic order ends on top. A value
        // matching no seat changes nothing.
        if (i == this.bottomSeat) {
            this.bottomCardView.bringToFront();
            this.leftCardView.bringToFront();
            this.topCardView.bringToFront();
            this.rightCardView.bringToFront();
        } else if (i == this.leftSeat) {
            this.leftCardView.bringToFront();
            this.topCardView.bringToFront();
            this.rightCardView.bringToFront();
            this.bottomCardView.bringToFront();
        } else if (i == this.posRight) {
            this.topCardView.bringToFront();
            this.rightCardView.bringToFront();
            this.bottomCardView.bringToFront();
            this.leftCardView.bringToFront();
        } else if (i == this.posTop) {
            this.rightCardView.bringToFront();
            this.bottomCardView.bringToFront();
            this.leftCardView.bringToFront();
            this.topCardView.bringToFront();
        }
    }

    /**
     * Finds the best card of the given suit.
     * Priority:
     * 11 → 9 → 14 → 10 → highest rank available.
     *
     * @param selectedSuit suit to look for
     * @param gameSuitCards cards to search
     * @return best card of that suit, or "N" if none found
     */
    public final String findBestSameSuit(String selectedSuit, ArrayList<String> gameSuitCards) {

        ArrayList<String> calculatedCard = new ArrayList<>();
        String bestMatch = "N";

        // collect the cards of the same suit
        for (int i = 0; i < gameSuitCards.size(); i++) {

            // contains matches the suit text anywhere in the card string.
            if (gameSuitCards.get(i).contains(selectedSuit)) {
                calculatedCard.add(gameSuitCards.get(i));
            }
        }

        String findSameSuit = "same color... " + "cards = " + calculatedCard;


        // now take best card of same suit cards, checking 11, 9, 14, 10 in that order

        if (hasCardValue(calculatedCard, 11)) {
            bestMatch = findCardWithValue(calculatedCard, 11);
        } else if (hasCardValue(calculatedCard, 9)) {
            bestMatch = findCardWithValue(calculatedCard, 9);
        } else if (hasCardValue(calculatedCard, 14)) {
            bestMatch = findCardWithValue(calculatedCard, 14);
        } else if (hasCardValue(calculatedCard, 10)) {
            bestMatch = findCardWithValue(calculatedCard, 10);
        } else if (calculatedCard.size() > 0) {
            // No priority rank was found, so the highest rank wins, and among equal ranks the
            // later card is kept. An empty list leaves "N".
            int k = cardRank(calculatedCard.get(0));
            for (int i = 0; i < calculatedCard.size(); i++) {
                if (cardRank(calculatedCard.get(i)) >= k) {
                    k = cardRank(calculatedCard.get(i));
                    bestMatch = calculatedCard.get(i);
                }
            }
        }

        return bestMatch;
    }


    /**
     * Handles a tap on a hand card. The first tap selects the card;
     * a second tap on the selected card plays it.
     *
     * @param index card index in hand
     */
    public final void playCardAt(final int index) {

        // A second tap on the already selected card plays it, but only while leadPlayed is false.
        // A tap on any other card selects it instead.
        if (selectedCard == index) {
            if (!leadPlayed) {
                cardReady = true;
                cardsDimmed = false;


                // writeValue stays empty if the card contains none of the suit names.
                String writeValue = "";

                String[] suits = this.suitNames;
                int count = suits.length;

                for (int i = 0; i < count; ++i) {
                    String suit = suits[i];

                    if (gameState.selectedCards.get(index).contains(suit)) {
                        writeValue = gameState.selectedCards.get(index);
                        break;
                    }
                }


                // The turn lock is released before the play message is handled.
                GameState.turnLocked = false;

                try {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("seat", bottomSeat);
                    jsonObject.put("card", writeValue);

                    // A hukam suit is sent only in hukam mode, before any hukam is set, and when
                    // this seat's hand strength is 1. In that case the suit of the played card is
                    // used.
                    if (trumpMode.equals("K") && gameState.hukamSuit.equals("N")) {

                        jsonObject.put("hs", getHandStrength(bottomSeat));

                        if (getHandStrength(bottomSeat) == 1) {

                            jsonObject.put("hukam", cardSuit(writeValue));
                        } else {
                            jsonObject.put("hukam", "N");
                        }

                    } else {

                        jsonObject.put("hs", 0);
                        jsonObject.put("hukam", "N");

                    }

                    // An empty trick means this card leads, so "N" is sent instead of a called
                    // suit.
                    if (gameState.trickCards.size() == 0) {
                        jsonObject.put("cs", "N");
                    } else {

                        jsonObject.put("cs", gameState.callSuit);
                    }

                    // The message has the shape {"en":"TOC","data":{seat, card, hs, hukam, cs}}.
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("data", jsonObject);
                    jsonObject2.put("en", "TOC");


                    final String finalWriteValue = jsonObject2.toString();


                        handlePlayMessage(finalWriteValue);


                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The throw sound plays even when building or handling the message threw.
                soundManager.playThrowSound();

            }


        } else {

            // Selecting a different card clears leadPlayed, so a later second tap can play it.
            leadPlayed = false;

            selectedCard = index;
            refreshCards(index);



        }

    }

    /**
     * Determines which player won the trick from the cards of the called suit.
     *
     * @param callSuit suit the trick was called in
     * @return seat number of the player who won the trick (1 if no card matches)
     */
    public final int findTrickWinner(final String callSuit) {


        // loop through desktop cards and if cards contains suit selected
        ArrayList<String> calculatedCard = new ArrayList<String>();

        String bestSameSuit, allCards;

        gameState.trickCards.size();
        for (int i = 0; i < gameState.trickCards.size(); i++) {

            if (gameState.trickCards.get(i).contains(callSuit)) {
                calculatedCard.add(gameState.trickCards.get(i));
                allCards = gameState.trickCards.get(i);
            }
        }

        bestSameSuit = "!! Crads = " + calculatedCard;

        calculatedCard.size();

        Log.i("!! WINNER... card = ", "" + calculatedCard.size());


        // At least one trick card must contain callSuit, otherwise get(0) throws. Only the called
        // suit competes here, so a card of any other suit can never win through this method.
        int bestForRank = cardRank(calculatedCard.get(0));

        Log.i("!! WINNER... card = ", "" + bestForRank);


        //Check for highest in call SUIT
        String winnerCard2 = "N";

        winnerCard2 = calculatedCard.get(0);

        // Winner precedence is rank 11, then 9, then 14, then 10, then the highest remaining rank,
        // matching findBestSameSuit. With ">=", the later of equal ranks wins.
        if (hasCardValue(calculatedCard, 11)) {
             winnerCard2 = findCardWithValue(calculatedCard, 11);
        } else if (hasCardValue(calculatedCard, 9)) {
             winnerCard2 = findCardWithValue(calculatedCard, 9);
        } else if (hasCardValue(calculatedCard, 14)) {
             winnerCard2 = findCardWithValue(calculatedCard, 14);
        } else if (hasCardValue(calculatedCard, 10)) {
             winnerCard2 = findCardWithValue(calculatedCard, 10);
        } else
            for (int i = 0; i < calculatedCard.size(); i++) {
                if (cardRank(calculatedCard.get(i)) >= bestForRank) {
                    bestForRank = cardRank(calculatedCard.get(i));


                    winnerCard2 = calculatedCard.get(i);


                }
            }


        int seatWhoWon = 1;


        // trickCards holds the four cards in play order from leadSeat, with seat numbers rising by
        // one and wrapping after 4, so a card's index is (seat - leadSeat) mod 4. For example,
        // with leadSeat 3 a winning card at index 2 belongs to seat 1. All four entries must be
        // present, and if no entry equals winnerCard2, seat 1 is returned.
        if (gameState.leadSeat == bottomSeat) {

            if (gameState.trickCards.get(3).equals(winnerCard2)) {
                seatWhoWon = posTop;
            } else if (gameState.trickCards.get(2).equals(winnerCard2)) {
                seatWhoWon = posRight;
            } else if (gameState.trickCards.get(1).equals(winnerCard2)) {
                seatWhoWon = leftSeat;
            } else if (gameState.trickCards.get(0).equals(winnerCard2)) {
                seatWhoWon = bottomSeat;
            }

        } else if (gameState.leadSeat == leftSeat) {

            if (gameState.trickCards.get(3).equals(winnerCard2)) {
                seatWhoWon = bottomSeat;
            } else if (gameState.trickCards.get(2).equals(winnerCard2)) {
                seatWhoWon = posTop;
            } else if (gameState.trickCards.get(1).equals(winnerCard2)) {
                seatWhoWon = posRight;
            } else if (gameState.trickCards.get(0).equals(winnerCard2)) {
                seatWhoWon = leftSeat;
            }

        } else if (gameState.leadSeat == posRight) {

            if (gameState.trickCards.get(3).equals(winnerCard2)) {
                seatWhoWon = leftSeat;
            } else if (gameState.trickCards.get(2).equals(winnerCard2)) {
                seatWhoWon = bottomSeat;
            } else if (gameState.trickCards.get(1).equals(winnerCard2)) {
                seatWhoWon = posTop;
            } else if (gameState.trickCards.get(0).equals(winnerCard2)) {
                seatWhoWon = posRight;
            }

        } else if (gameState.leadSeat == posTop) {

            if (gameState.trickCards.get(3).equals(winnerCard2)) {
                seatWhoWon = posRight;
            } else if (gameState.trickCards.get(2).equals(winnerCard2)) {
                seatWhoWon = leftSeat;
            } else if (gameState.trickCards.get(1).equals(winnerCard2)) {
                seatWhoWon = bottomSeat;
            } else if (gameState.trickCards.get(0).equals(winnerCard2)) {
                seatWhoWon = posTop;
            }

        }


        return seatWhoWon;


    }

    /**
     * Decides a computer player's bid from the point cards in its hand.
     * A bid not above the current highest bid becomes "Pass".
     *
     * @param cardList cards in the player's hand
     * @param userBid  seat of the bidding player
     * @return the bid, or "Pass"
     */
    public final String decideBid(final ArrayList<String> cardList, int userBid) {
        int aceCount = 0, tenCount = 0, kingCount = 0, queenCount = 0;
        // contains tests the whole card string, suit text included, so a suit part holding these
        // digits would also be counted.
        for (int i = 0; i < cardList.size(); i++) {
            if (cardList.get(i).contains("14"))
                aceCount++;
            if (cardList.get(i).contains("10"))
                tenCount++;
            if (cardList.get(i).contains("9"))
                kingCount++;
            if (cardList.get(i).contains("11"))
                queenCount++;
        }
        // Queens score 30, nines 20, and tens and aces 10 each. For example, two 11s and one 9
        // give 80, which is above 60, so the bid is "17". A total of 40 stays at "14".
        int pointsBeforeSelectingTrump=(queenCount*30)+(kingCount*20)+(tenCount*10)+(aceCount*10);

        String bid = "14";

            if (pointsBeforeSelectingTrump>60){
            bid = "17";
        }else if (pointsBeforeSelectingTrump>50){
            bid = "16";
        }else if (pointsBeforeSelectingTrump>40){
            bid = "15";
        }else if (pointsBeforeSelectingTrump<=30 && highestBid != 0){
            bid = "Pass";
        }

        if (bid.equals("Pass")) bidPasses++;
        else {
            if (highestBid >= Integer.parseInt(bid)) {
                bidPasses++;
                bid = "Pass";
            } else {
                // An accepted bid makes this seat the bidder and resets the pass count to zero.
                bidderSeat = userBid;
                highestBid = Integer.parseInt(bid);
                bidPasses = 0;
            }
        }

        return bid;
    }

    public final int absoluteLeft(View view) {
        // Lefts are summed up the parent chain until the parent is the root view, giving an x
        // relative to the root. Before layout, getLeft is 0.
        if (view.getParent() == view.getRootView()) {
            return view.getLeft();
        } else {
            return view.getLeft() + absoluteLeft((View) view.getParent());
        }
    }


}
