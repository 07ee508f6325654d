package com.welritia.twentyninecardgameoffline;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import card.bot.GameState;
import app.callbacks.PlayingInvalidateRunnable;
import app.callbacks.RefreshUiRunnable;
import app.callbacks.ShowMessageRunnable;
import app.callbacks.BaseActivity;
import app.callbacks.PlayTurnTask;
import app.callbacks.ActivityCheckRunnable;

import app.dialogs.SoundManager;
import app.dialogs.ThrowMindiSoundTask;
import app.dialogs.HathComingSoundTask;
import app.dialogs.AppDialogs;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

import utils.CircularImageView;
import utils.CircularProgress;
import utils.PreferenceManager;

/**
 * This is the table screen: it animates each seat's thrown card to the centre and applies the play
 * and trick-winner messages to the game state and labels.
 */
public class PlayingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public static Handler uiHandler;
    public ImageView headerIcon;
    public SoundManager adHelper;
    public TextView teamAScore;
    public TextView teamBScore;
    public CircularImageView playerAvatar;
    public TextView bidActionLabel;
    public TextView statusLabel;
    public ImageView bottomSeatIcon;
    public ImageView leftSeatIcon;
    public ImageView topSeatIcon;
    public ImageView rightSeatIcon;
    public Button bidButton17;
    public TextView bidCountD;
    public ConstraintLayout tableLayout;
    public TextView bidCountA;
    public TextView bidCountB;
    public Button passButton;
    public TextView bidCountC;
    public float bottomOffsetY;
    public CircularProgress bottomProgress;
    public ImageView topCardView;
    public CircularProgress progressBottom;
    public ImageView rightCardView;
    public CircularProgress leftProgress;
    public Button cancelButton;
    public ImageView leftCardView;
    public CircularProgress leftProgress2;
    public ImageView bottomCardView;
    public ImageView playerFourCard;
    public ImageView leftCardLeftView;
    public ImageView playerSevenCard;
    public ImageView menuIcon;
    public ImageView soundIcon;
    public TextView titleLabel;
    public ImageView closeIcon;
    /**
     * Both arrays are indexed by position in gameState.handCards, so a hand is limited to 8 slots.
     */
    public ImageView[] cardViews = new ImageView[8];
    public float[] cardOffsets = new float[8];
    public boolean roundStarted = false;
    public boolean cardReady = true;
    public boolean cardsDimmed = false;
    public boolean leadPlayed = false;
    public boolean highlightAvailable = false;
    /**
     * These seat numbers are compared with the "seat" field of play messages.
     */
    public int bottomSeat = 1;
    public int leftSeat = 2;
    public int posTop = 3;
    public int posRight = 4;
    /**
     * Each of these is "" between tricks; handleWinnerMessage clears all four.
     */
    public String bottomThrownCard = "";
    public String leftThrownCard = "";
    public String topThrownCard = "";
    public String rightThrownCard = "";
    /**
     * All throw timings derive from this value: the move takes 400 ms and the turn starts 50 ms
     * in.
     */
    public long animDuration = 400L;
    public ArrayList<HashMap<String, String>> playerDataList = new ArrayList<>();
    public int bidCount2 = 0;
    public ImageView[] dealCardViews = new ImageView[10];
    public boolean dealInProgress = false;
    public boolean animationsEnabled = true;
    public boolean dialogShowing = false;
    public int bringOrder = 0;
    public GameState gameState = new GameState();
    public int roundCount = 0;

    public final void throwBottomCard(String card) {
        AnimationSet animationSet;
        long delay = animDuration;
        bottomThrownCard = card;
        cardReady = true;
        bottomCardView.setVisibility(View.GONE);
        // find the thrown card's position in the hand
        int position = 0;
        int index = 0;
        while (index < gameState.handCards.size()) {
            if (card.equals(gameState.handCards.get(index))) {
                position = index;
            }
            index++;
        }
        int cardIndex = 0;
        while (true) {
            // Every name contained in the card string applies its image in turn, so when one name
            // is a substring of another, the later entry in cardNames decides the face.
            if (cardIndex < cardNames.length) {
                try {
                    if (gameState.handCards.get(position).contains(cardNames[cardIndex])) {
                        // The same index lines up cardNames with both image arrays; trump cards
                        // take their face from trumpCardImages, all others from cardImages.
                        if (gameState.handCards.get(position).contains(gameState.trumpSuit)) {
                            cardViews[position].setImageResource(trumpCardImages[cardIndex]);
                            bottomCardView.setBackgroundResource(trumpCardImages[cardIndex]);
                        } else {
                            cardViews[position].setImageResource(cardImages[cardIndex]);
                            bottomCardView.setBackgroundResource(cardImages[cardIndex]);
                        }
                        // "N" marks a trick with no lead suit yet. The first card sets it to the
                        // text before the first "-" of its matching name, and handleWinnerMessage
                        // puts "N" back.
                        if (gameState.leadSuit.equals("N")) {
                            String[] split = cardNames[cardIndex].split("-");
                            gameState.leadSuit = split[0];
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                cardIndex++;
            } else {
                AnimationSet animationSet2 = new AnimationSet(true);
                // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the half turn and the scales run
                // about the card's own centre. The 50 ms offset plus animDuration - 50 ends the
                // turn with the move: 50 + 350 = 400 ms.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setStartOffset(50L);
                rotateAnimation.setDuration(animDuration - 50);
                animationSet2.addAnimation(rotateAnimation);
                // Negating the slot offset and bottomOffsetY moves the card from its hand slot to
                // the table spot: offset 120 and offsetY 300 give toX -120 and toY -300.
                float toX = 0.0f - cardOffsets[position];
                float toY = 0.0f - bottomOffsetY;
                Log.e("PlayingActivity", "ThrowCard: bottom toX " + toX + " toY " + toY);
                evaluateThrownCard(card);
                // When this card becomes the trick's best, it is drawn above the others, grows to
                // 1.1x over 400 ms and shrinks back from 600 to 700 ms. The follow-up is then
                // pushed to animDuration + 200, which is 600 ms at the default.
                if (updateBestPlayer("bottom_user_id")) {
                    cardViews[position].bringToFront();
                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, toX, 0.0f, toY);
                    translateAnimation.setDuration(animDuration);
                    translateAnimation.setFillAfter(true);
                    animationSet2.addAnimation(translateAnimation);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
                    scaleAnimation.setDuration(400L);
                    scaleAnimation.setFillAfter(true);
                    animationSet2.addAnimation(scaleAnimation);
                    animationSet = animationSet2;
                    ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
                    scaleAnimation2.setDuration(100L);
                    scaleAnimation2.setStartOffset(600L);
                    scaleAnimation2.setFillAfter(true);
                    animationSet.addAnimation(scaleAnimation2);
                    delay = animDuration + 200;
                } else {
                    animationSet = animationSet2;
                    TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, toX, 0.0f, toY);
                    translateAnimation2.setDuration(animDuration);
                    animationSet.addAnimation(translateAnimation2);
                }
                animationSet.setFillAfter(false);
                // With animations on, handCards is not touched here and PlayTurnTask receives the
                // card after delay. With them off, the card shows on the table at once and leaves
                // handCards immediately.
                if (animationsEnabled) {
                    cardViews[position].startAnimation(animationSet);
                    new Handler().postDelayed(new PlayTurnTask(this, card), delay);

                } else if (cardReady) {
                    cardReady = false;
                    bottomCardView.setVisibility(View.VISIBLE);
                    tableLayout.invalidate();
                    gameState.handCards.remove(card);
                    refreshHandCards();
                }
                // This is posted in both branches, so the table is redrawn once the throw has
                // finished either way.
                new Handler().postDelayed(new PlayingInvalidateRunnable(this), delay);
                bringCardsToFront();
                return;
            }
        }
    }

    public final void throwLeftCard(String card) {
        leftThrownCard = card;
        // Clearing an earlier animation first stops it from still being drawn on the resting view.
        if (leftCardView.getAnimation() != null) {
            leftCardView.clearAnimation();
        }
        // The resting view stays hidden while a separate view flies in. Both get the same face, so
        // the swap at the end shows no change.
        leftCardView.setVisibility(View.GONE);

        int cardIndex = 0;
        while (true) {
            if (cardIndex < cardNames.length) {
                if (card.contains(cardNames[cardIndex])) {
                    if (card.contains(gameState.trumpSuit)) {
                        leftCardLeftView.setBackgroundResource(trumpCardImages[cardIndex]);
                        leftCardView.setBackgroundResource(trumpCardImages[cardIndex]);
                    } else {
                        leftCardLeftView.setBackgroundResource(cardImages[cardIndex]);
                        leftCardView.setBackgroundResource(cardImages[cardIndex]);
                    }
                }
                cardIndex++;
            } else {
                AnimationSet animationSet = new AnimationSet(true);
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setStartOffset(50L);
                rotateAnimation.setDuration(animDuration - 50);
                animationSet.addAnimation(rotateAnimation);

                // The left throw moves along x only, by 40% of AppDialogs.screenHeight: 1080 gives
                // 432 px.
                float toX = AppDialogs.screenHeight * 0.4f;
                Log.e("PlayingActivity", "ThrowLeftCard: left toX " + toX + " toY " + 0.0f);
                evaluateThrownCard(card);
                if (updateBestPlayer("left_user_id")) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, toX, 0.0f, 0.0f);
                    translateAnimation.setDuration(animDuration);
                    translateAnimation.setFillAfter(true);
                    animationSet.addAnimation(translateAnimation);

                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
                    scaleAnimation.setDuration(400L);
                    scaleAnimation.setFillAfter(true);
                    animationSet.addAnimation(scaleAnimation);

                    ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
                    scaleAnimation2.setDuration(100L);
                    scaleAnimation2.setStartOffset(600L);
                    scaleAnimation2.setFillAfter(true);
                    animationSet.addAnimation(scaleAnimation2);
                } else {
                    TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, toX, 0.0f, 0.0f);
                    translateAnimation2.setDuration(animDuration);
                    animationSet.addAnimation(translateAnimation2);
                }
                animationSet.setFillAfter(false);
                leftCardLeftView.setVisibility(View.VISIBLE);


                // With animations off the listener below never fires, so this branch sets the same
                // end state itself.
                if (animationsEnabled) {
                    leftCardLeftView.startAnimation(animationSet);
                } else {
                    leftCardLeftView.setVisibility(View.GONE);
                    leftCardView.setVisibility(View.VISIBLE);
                    leftCardView.bringToFront();
                    bringCardsToFront();
                }
                // placeTableCard runs straight away, not when the animation ends.
                placeTableCard(card, leftSeat);
                tableLayout.invalidate();
                // This is attached after startAnimation, which still works because the animation
                // only begins on the next drawn frame.
                animationSet.setAnimationListener(new Animation.AnimationListener() {


                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        leftCardLeftView.setVisibility(View.GONE);
                        leftCardView.setVisibility(View.VISIBLE);
                        leftCardView.bringToFront();
                        tableLayout.invalidate();
                        bringCardsToFront();
                    }
                });
                return;
            }
        }
    }

    public final void throwRightCard(String card) {
        rightThrownCard = card;
        if (rightCardView.getAnimation() != null) {
            rightCardView.clearAnimation();
        }
        rightCardView.setVisibility(View.GONE);
        int cardIndex = 0;
        while (true) {
            if (cardIndex < cardNames.length) {
                if (card.contains(cardNames[cardIndex])) {
                    if (card.contains(gameState.trumpSuit)) {
                        playerSevenCard.setBackgroundResource(trumpCardImages[cardIndex]);
                        rightCardView.setBackgroundResource(trumpCardImages[cardIndex]);
                    } else {
                        playerSevenCard.setBackgroundResource(cardImages[cardIndex]);
                        rightCardView.setBackgroundResource(cardImages[cardIndex]);
                    }
                }
                cardIndex++;
            } else {
                AnimationSet animationSet = new AnimationSet(true);
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setStartOffset(50L);
                rotateAnimation.setDuration(animDuration - 50);
                animationSet.addAnimation(rotateAnimation);
                // This mirrors the left throw: the same distance, with negative x.
                float distance = AppDialogs.screenHeight * 0.4f;
                Log.e("PlayingActivity", "ThrowRightCard: right toX " + (-distance) + " toY " + 0.0f);
                evaluateThrownCard(card);
                if (updateBestPlayer("right_user_id")) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, -distance, 0.0f, 0.0f);
                    translateAnimation.setDuration(animDuration);
                    translateAnimation.setFillAfter(true);
                    animationSet.addAnimation(translateAnimation);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
                    scaleAnimation.setDuration(400L);
                    scaleAnimation.setFillAfter(true);
                    animationSet.addAnimation(scaleAnimation);

                    ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
                    scaleAnimation2.setDuration(100L);
                    scaleAnimation2.setStartOffset(600L);
                    scaleAnimation2.setFillAfter(true);
                    animationSet.addAnimation(scaleAnimation2);
                } else {
                    TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, -distance, 0.0f, 0.0f);
                    translateAnimation2.setDuration(animDuration);
                    animationSet.addAnimation(translateAnimation2);
                }
                animationSet.setFillAfter(false);
                playerSevenCard.bringToFront();
                tableLayout.invalidate();
                playerSevenCard.setVisibility(View.VISIBLE);
                if (animationsEnabled) {
                    playerSevenCard.startAnimation(animationSet);
                } else {
                    playerSevenCard.setVisibility(View.GONE);
                    rightCardView.setVisibility(View.VISIBLE);
                    rightCardView.bringToFront();
                    tableLayout.invalidate();
                    bringCardsToFront();
                }
                placeTableCard(card, posRight);
                tableLayout.invalidate();
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playerSevenCard.setVisibility(View.GONE);
                        rightCardView.setVisibility(View.VISIBLE);
                        rightCardView.bringToFront();
                        tableLayout.invalidate();
                        bringCardsToFront();
                    }
                });
                return;
            }
        }
    }

    public final void throwTopCard(String card) {
        topThrownCard = card;
        if (topCardView.getAnimation() != null) {
            topCardView.clearAnimation();
        }
        topCardView.setVisibility(View.GONE);
        int cardIndex = 0;
        while (true) {
            if (cardIndex < cardNames.length) {
                if (card.contains(cardNames[cardIndex])) {
                    if (card.contains(gameState.trumpSuit)) {
                        playerFourCard.setBackgroundResource(trumpCardImages[cardIndex]);
                        topCardView.setBackgroundResource(trumpCardImages[cardIndex]);
                    } else {
                        playerFourCard.setBackgroundResource(cardImages[cardIndex]);
                        topCardView.setBackgroundResource(cardImages[cardIndex]);
                    }
                }
                cardIndex++;
            } else {
                AnimationSet animationSet = new AnimationSet(true);
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setStartOffset(50L);
                rotateAnimation.setDuration(animDuration - 50);
                animationSet.addAnimation(rotateAnimation);
                // The top throw moves down only, by 33% of AppDialogs.screenWidth: 1920 gives
                // 633.6 px.
                float toY = AppDialogs.screenWidth * 0.33f;
                Log.e("PlayingActivity", "ThrowTopCard: top toX " + 0.0f + " toY " + toY);
                evaluateThrownCard(card);
                if (updateBestPlayer("top_user_id")) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, toY);
                    translateAnimation.setDuration(animDuration);
                    translateAnimation.setFillAfter(true);
                    animationSet.addAnimation(translateAnimation);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
                    scaleAnimation.setDuration(400L);
                    scaleAnimation.setFillAfter(true);
                    animationSet.addAnimation(scaleAnimation);
                    ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
                    scaleAnimation2.setDuration(100L);
                    scaleAnimation2.setStartOffset(600L);
                    scaleAnimation2.setFillAfter(true);
                    animationSet.addAnimation(scaleAnimation2);
                } else {
                    TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, toY);
                    translateAnimation2.setDuration(animDuration);
                    animationSet.addAnimation(translateAnimation2);
                }
                animationSet.setFillAfter(false);
                playerFourCard.bringToFront();
                tableLayout.invalidate();
                playerFourCard.setVisibility(View.VISIBLE);
                if (animationsEnabled) {
                    playerFourCard.startAnimation(animationSet);
                } else {
                    playerFourCard.setVisibility(View.GONE);
                    topCardView.setVisibility(View.VISIBLE);
                    topCardView.bringToFront();
                    tableLayout.invalidate();
                    bringCardsToFront();
                }
                placeTableCard(card, posTop);
                tableLayout.invalidate();
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playerFourCard.setVisibility(View.GONE);
                        topCardView.setVisibility(View.VISIBLE);
                        topCardView.bringToFront();
                        tableLayout.invalidate();
                        bringCardsToFront();
                    }
                });
                return;
            }
        }
    }

    public final void handlePlayMessage(String message) {
        try {
            // A lead suit of "N" means this is the trick's first card, so the previous trick's
            // animations are cleared first.
            if (gameState.leadSuit.equals("N")) {
                clearCardAnimations();
            }
            // A missing "data", "seat", "card" or "cs" throws here, and the catch drops the rest
            // of the message with the lead suit and trick lists untouched.
            JSONObject data = new JSONObject(message).getJSONObject("data");
            int seat = data.getInt("seat");
            final String string = data.getString("card");
            // The message's "cs" replaces the lead suit before the card is thrown, so
            // throwBottomCard only sets it itself when "cs" is "N".
            gameState.leadSuit = data.getString("cs");
            // Seats are matched against the seat fields, 1 to 4 by default. An unknown seat throws
            // nothing, yet the card still reaches playedCards and gets a message.
            if (seat == this.bottomSeat) {
                // leadPlayed lets the bottom seat throw once per trick; a repeated bottom message
                // is ignored until handleWinnerMessage resets it.
                if (!this.leadPlayed) {
                    leadPlayed = true;
                    cardReady = true;
                    throwBottomCard(string);
                    gameState.trickCards.add(string);
                }
            } else if (seat == this.leftSeat) {
                throwLeftCard(string);
                gameState.trickCards.add(string);
            } else if (seat == this.posRight) {
                throwRightCard(string);
                gameState.trickCards.add(string);
            } else if (seat == this.posTop) {
                throwTopCard(string);
                gameState.trickCards.add(string);
            }
            // This stops before sounds and delayed posts once the activity is closing; the throw
            // above has already run.
            if (isFinishing()) {
                return;
            }
            if (animationsEnabled) {
                // tens play their own sound
                if (string.contains("10")) {
                    SoundManager soundManager = adHelper;
                    try {
                        if (soundManager.isReady() && PreferenceManager.isSoundEnabled()) {
                            SoundManager.soundHandler.post(ThrowMindiSoundTask.INSTANCE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    adHelper.playCardSound();
                }
            }
            gameState.playedCards.add(string);
            // Card "N" is still added to playedCards but shows no message; any other card shows
            // one after 1000 ms.
            if (!string.equals("N")) {
                new Handler().postDelayed(new ShowMessageRunnable(this, seat), 1000L);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The trick state is reset before parsing, so a malformed message still ends the trick; only
     * the labels, sounds and follow-up are skipped.
     */
    public final void handleWinnerMessage(String message) {
        Log.e("i_am", "winner");
        // bidCount2 goes up once for each winner message handled.
        this.bidCount2++;
        this.bringOrder = 0;
        gameState.trickCards.clear();
        this.cardsDimmed = false;
        this.leadPlayed = false;
        gameState.leadSuit = "N";
        this.highlightAvailable = false;
        this.bottomThrownCard = "";
        this.leftThrownCard = "";
        this.rightThrownCard = "";
        this.topThrownCard = "";
        this.adHelper.onTrickWon();
        try {
            JSONObject data = new JSONObject(message).getJSONObject("data");
            int winner = data.getInt("w");
            int seatOneCount = data.getInt("s1_cnt");
            int seatTwoCount = data.getInt("s2_cnt");
            int seatThreeCount = data.getInt("s3_cnt");
            int seatFourCount = data.getInt("s4_cnt");
            int teamA = data.getInt("teama");
            int teamB = data.getInt("teamb");
            // The per-seat counts land in labels whose letters do not follow seat order: s1 goes
            // to D, s2 to B, s3 to A and s4 to C.
            this.bidCountD.setText(String.format("%s", Integer.valueOf(seatOneCount)));
            this.bidCountB.setText(String.format("%s", Integer.valueOf(seatTwoCount)));
            this.bidCountA.setText(String.format("%s", Integer.valueOf(seatThreeCount)));
            this.bidCountC.setText(String.format("%s", Integer.valueOf(seatFourCount)));
            this.teamAScore.setText(String.format("Team A: %s", Integer.valueOf(teamA)));
            this.teamBScore.setText(String.format("Team B: %s", Integer.valueOf(teamB)));
            showPlayerBadge(0);
            // The collect animation receives the winning seat "w"; with animations off the table
            // is only cleared.
            if (animationsEnabled) {
                animateCollectCards(winner);
            } else {
                clearCardAnimations();
            }
            SoundManager soundManager = this.adHelper;
            try {
                if (soundManager.isReady() && PreferenceManager.isSoundEnabled()) {
                    SoundManager.soundHandler.post(HathComingSoundTask.INSTANCE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // All four progress rings are hidden between tricks.
            progressBottom.setVisibility(View.GONE);
            leftProgress2.setVisibility(View.GONE);
            bottomProgress.setVisibility(View.GONE);
            leftProgress.setVisibility(View.GONE);
            // When the round is over the app waits 2000 ms before ActivityCheckRunnable; otherwise
            // the UI refreshes after 1000 ms.
            if (isRoundOver()) {
                new Handler().postDelayed(new ActivityCheckRunnable(this), 2000L);
            } else {
                new Handler().postDelayed(new RefreshUiRunnable(this), 1000L);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
