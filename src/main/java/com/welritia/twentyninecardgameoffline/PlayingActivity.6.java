package com.welritia.twentyninecardgameoffline;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import card.bot.GameState;
import app.callbacks.BaseActivity;
import app.callbacks.EnableButtonTask;
import app.callbacks.NextTurnRunnable;
import app.callbacks.PlayCardRunnable;
import app.callbacks.PlayCardTask;
import app.callbacks.PlayingCardRunnable;
import app.callbacks.PlayingMoveRunnable;
import app.callbacks.PlayingShowUiRunnable;
import app.callbacks.ResetTableRunnable;
import app.callbacks.ShowActionTextTask;
import app.callbacks.ShowBoardViewsTask;
import app.callbacks.ShowJsonRunnable;
import app.game.callbacks.ShowTrumpRunnable;

import dialogs.AdManager;
import app.dialogs.AppDialogs;
import app.dialogs.LoseSoundTask;
import app.dialogs.WinSoundTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.CircularImageView;
import utils.PreferenceManager;

public class PlayingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Created on first use, so it posts to the thread of the call that created it.
     */
    public static Handler uiHandler;
    public AdManager adHelper;
    public ImageView backCardImage;
    public ConstraintLayout trumpPanel;
    public Dialog activeDialog;
    public CircularImageView topUserImage;
    public CircularImageView leftUserImage;
    public FrameLayout timerFrame;
    public CircularImageView rightUserImage;
    public ConstraintLayout timerListLayout;
    public TextView bonusTimerText;
    public TextView partnerUserName;
    public LinearLayout bidSelectionLayout;
    public ImageView bidSlot0;
    public boolean timerFinished;
    public ImageView bidSlot1;
    public CountDownTimer turnTimer;
    public ImageView bidSlot2;
    public int seatTwoAvatar;
    public TextView bottomUserName;
    public ImageView bidSlot3;
    public int seatThreeAvatar;
    public TextView card2Text;
    public int seatFourAvatar;
    public TextView card1Text;
    public Button cancelButton;
    public TextView card3Text;
    public View backgroundCardView;
    public TextView trumpSuitText;
    public ConstraintLayout tableBackgroundImageView;
    public Button passButton;
    public View loadingPanel;
    public float cardScale;
    public ImageView resultBannerImage;
    public ImageView topCardView;
    public ImageView rightCardView;
    public Button bidButton;
    public ImageView leftCardView;
    public ImageView bottomCardView;
    public ImageView deckImageView;
    public ImageView rightCardLeftView;
    public Button doubleButton;
    public TextView upComingText;
    public ImageView leftCardLeftView;
    public ImageView partnerCardcopy;
    public FrameLayout coinCollectLayout;
    public TextView cardLabelB;
    public ImageView dealAnimImage;
    public TextView cardLabelC;
    public TextView bottomScoreView;
    public ImageView dealAnimImage2;
    public TextView bidAnimationText;
    public ImageView rightWinnerAnim;
    public boolean isPaused = false;
    public boolean backEnabled = true;
    /**
     * Seat numbers run 1 to 4: bottom, left, right, top. Turn numbers and bidderSeat use the same
     * values.
     */
    public int bottomSeat = 1;
    public int leftSeat = 2;
    public int posRight = 3;
    public int posTop = 4;
    public HashMap<String, String> playerInfoMap = new HashMap<String, String>();
    public int dimColor = Color.argb(150, 77, 77, 77);
    public long bootValue = 100L;
    public String trumpMode = "N";
    public AppDialogs gameConfig = AppDialogs.getInstance();
    public GameState gameState = new GameState();
    public int looseCount = 0;
    public TextView[] bonusAmountLabels = new TextView[4];
    public TextView[] bonusStatusLabels = new TextView[4];
    public int playerThreeTricks = 0;
    public int playerFourTricks = 0;
    public int playerOneTricks = 0;
    public int pendingCount = 0;
    public int trickA = 0;
    public int trickB = 0;
    public int trickC = 0;
    public int bidCount = 0;
    public int firstBidder = 1;
    public String bestCard = "";
    public String[] bidHistory = {"0", "0", "0", "0"};
    public int highestBid = 0;
    public int bidderSeat = 0;
    public boolean trumpRevealed = false;
    public int roundNumber = 0;
    public int roundCounter = 0;
    public int dealerId = 0;
    public boolean isBidding = false;

    public final void showRoundResult() {
        loadingPanel.setVisibility(View.INVISIBLE);

        JSONObject jsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        JSONObject cardObject = new JSONObject();
        JSONObject cardObject1WinnerLoser = new JSONObject();
        JSONObject cardObjectLoser = new JSONObject();

        JSONObject loserUserOne = new JSONObject();
        JSONObject loserUserTwo = new JSONObject();
        JSONObject winnerUserOne = new JSONObject();
        JSONObject winnerUserTwo = new JSONObject();

        JSONArray deckLeft1 = new JSONArray();
        JSONArray deckLeft2 = new JSONArray();
        JSONArray deckLeft3 = new JSONArray();
        JSONArray deckLeft4 = new JSONArray();
        JSONArray loserArray = new JSONArray();
        JSONArray winnerArray = new JSONArray();
        try {
            // The loop follows the length of seatOneCards. If another seat's list is shorter, get
            // throws, and the remaining seats for that index only are skipped.
            for (int i = 0; i < gameState.seatOneCards.size(); i++) {
                try {
                    deckLeft1.put(gameState.seatOneCards.get(i));
                    deckLeft2.put(gameState.seatTwoCards.get(i));

                    deckLeft3.put(gameState.seatThreeCards.get(i));

                    deckLeft4.put(gameState.seatFourCards.get(i));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            cardObject.put("s1", deckLeft1);
            cardObject.put("s2", deckLeft2);
            cardObject.put("s3", deckLeft3);
            cardObject.put("s4", deckLeft4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The bid is stored in a per-seat field: seat 1 to trickC, seat 2 to bidCount, seat 3 to
        // trickA, seat 4 to trickB. The winner and loser bid entries below read these same fields,
        // so this mapping and theirs must match.
        if (bidderSeat == bottomSeat) {
            trickC = highestBid;
        } else if (bidderSeat == leftSeat) {
            bidCount = highestBid;
        } else if (bidderSeat == posRight) {
            trickA = highestBid;
        } else if (bidderSeat == posTop) {
            trickB = highestBid;
        }
        int amount_tob_ewon, multiCalledCount, amount_tobe_lost, loserTwoCount;
        String referralOne_name, referral_One, referral_Two, referralTwo_name;
        int master_coinpp, chips_won_pp, chips_loss_walo_pp1, chips_loss_walo_pp2;

        boolean winnerOneBot, loserOneBot;

        int winnerSeatOne, winnerSeatTwo, loserSeatOne, loserSeatTwo;

        int bidAmtWonOne, bidAmtWonTwo, bidAmtLostOne, bidAmtLostTwo;

        if (isBidding) {
            timerFrame.setEnabled(false);
            looseCount = 0;
            PreferenceManager.preferences.edit().putInt("looseCount", 0).apply();
            resultBannerImage.setBackgroundResource(R.drawable.you_are_winner);
            resultBannerImage.setVisibility(View.VISIBLE);
            resultBannerImage.bringToFront();
            tableBackgroundImageView.invalidate();
            try {
                // The win and loss sounds play only when the ad helper reports ready and sound is
                // on; any error there is printed and skipped.
                if (adHelper.isReady() && PreferenceManager.isSoundOn()) {
                    AdManager.handler.post(WinSoundTask.INSTANCE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Log.e("totalwon_los", "isMyTeamWinner>>> GetGameWon()+1 >>" + PreferenceManager.getGameWon());
            int gameWon = PreferenceManager.getGameWon() + 1;
            PreferenceManager.setGameWonContinue(PreferenceManager.preferences.getInt("GameWon_continue", 0) + 1);
            PreferenceManager.preferences.edit().putInt("GameWon", gameWon).apply();
            int questWonGame = PreferenceManager.getQuestWonGame() + 1;
            PreferenceManager.preferences.edit().putInt("quest_wongame", questWonGame).apply();
            // The stored best win is compared with four times the boot. With bootValue 100, 400
            // replaces any smaller stored value.
            if (bootValue * 4L > PreferenceManager.preferences.getInt("BiggestChipWon", 0)) {
                int biggestChipWon = (int) (bootValue * 4L);
                PreferenceManager.preferences.edit().putInt("BiggestChipWon", biggestChipWon).apply();
            }
            // The winning total is two boots. The long result is cast to int, so it must stay
            // within int range.
            gameConfig.pendingChips -= bootValue * 2L;
            PreferenceManager.setChips(PreferenceManager.getChips() + (int) (bootValue * 2L));

            // On a win, the user's side (seats 1 and 3) fills the winner entries. The else branch
            // swaps the two sides.
            amount_tob_ewon = playerOneTricks;
            multiCalledCount = playerThreeTricks;
            amount_tobe_lost = pendingCount;
            loserTwoCount = playerFourTricks;
            referralOne_name = bottomUserName.getText().toString();
            referralTwo_name = card2Text.getText().toString();
            referral_One = card1Text.getText().toString();
            referral_Two = card3Text.getText().toString();

            master_coinpp = 0;
            chips_won_pp = seatThreeAvatar;
            chips_loss_walo_pp1 = seatTwoAvatar;
            chips_loss_walo_pp2 = seatFourAvatar;

            winnerOneBot = false;
            loserOneBot = true;

            winnerSeatOne = 1;
            winnerSeatTwo = 3;
            loserSeatOne = 2;
            loserSeatTwo = 4;

            bidAmtWonOne = trickC;
            bidAmtWonTwo = trickA;
            bidAmtLostOne = bidCount;
            bidAmtLostTwo = trickB;
        } else {
            // A loss resets the win streak to zero and adds one to the stored loss count; a win
            // sets that count back to zero.
            PreferenceManager.setGameWonContinue(0);
            looseCount = PreferenceManager.preferences.getInt("looseCount", 0);
            looseCount = looseCount + 1;
            PreferenceManager.preferences.edit().putInt("looseCount", looseCount).apply();
            timerFrame.setEnabled(false);
            resultBannerImage.setBackgroundResource(R.drawable.you_lost);
            resultBannerImage.setVisibility(View.VISIBLE);
            resultBannerImage.bringToFront();
            tableBackgroundImageView.invalidate();
            try {
                if (adHelper.isReady() && PreferenceManager.isSoundOn()) {
                    AdManager.handler.post(LoseSoundTask.INSTANCE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            amount_tob_ewon = pendingCount;
            multiCalledCount = playerFourTricks;
            amount_tobe_lost = playerOneTricks;
            loserTwoCount = playerThreeTricks;

            referralOne_name = card1Text.getText().toString();
            referralTwo_name = card3Text.getText().toString();

            referral_One = bottomUserName.getText().toString();
            referral_Two = card2Text.getText().toString();

            master_coinpp = seatTwoAvatar;
            chips_won_pp = seatFourAvatar;
            chips_loss_walo_pp1 = 0;
            chips_loss_walo_pp2 = seatThreeAvatar;

            winnerOneBot = true;
            loserOneBot = false;

            winnerSeatOne = 2;
            winnerSeatTwo = 4;
            loserSeatOne = 1;
            loserSeatTwo = 3;

            bidAmtWonOne = bidCount;
            bidAmtWonTwo = trickB;
            bidAmtLostOne = trickC;
            bidAmtLostTwo = trickA;
        }
        try {
            // Each winner is credited two boots and each loser is debited one. With bootValue 100,
            // that is +200 for each winner and -100 for each loser.
            winnerUserOne.put("chips", 2 * bootValue);
            winnerUserOne.put("isComp", 0);
            winnerUserOne.put("cnt", amount_tob_ewon);
            // put replaces an existing key, so the seat value written later in this block is the
            // one kept.
            winnerUserOne.put("s_no", 1);
            winnerUserOne.put("name", referralOne_name);
            winnerUserOne.put("pp", master_coinpp);
            winnerUserOne.put("isRobot", winnerOneBot);
            winnerUserOne.put("bid", bidAmtWonOne);
            winnerUserOne.put("s_no", winnerSeatOne);
            winnerUserTwo.put("chips", 2 * bootValue);
            winnerUserTwo.put("isComp", 0);
            winnerUserTwo.put("cnt", multiCalledCount);
            winnerUserTwo.put("s_no", 1);
            winnerUserTwo.put("name", referralTwo_name);
            winnerUserTwo.put("pp", chips_won_pp);
            winnerUserTwo.put("isRobot", true);
            winnerUserTwo.put("bid", bidAmtWonTwo);
            winnerUserTwo.put("s_no", winnerSeatTwo);

            loserUserOne.put("chips", -(bootValue));
            loserUserOne.put("isComp", 0);
            loserUserOne.put("cnt", amount_tobe_lost);
            loserUserOne.put("s_no", 1);
            loserUserOne.put("name", referral_One);
            loserUserOne.put("pp", chips_loss_walo_pp1);
            loserUserOne.put("isRobot", loserOneBot);
            loserUserOne.put("bid", bidAmtLostOne);
            loserUserOne.put("s_no", loserSeatOne);

            loserUserTwo.put("chips", -(bootValue));
            loserUserTwo.put("isComp", 0);
            loserUserTwo.put("cnt", loserTwoCount);
            loserUserTwo.put("s_no", 1);
            loserUserTwo.put("name", referral_Two);
            loserUserTwo.put("pp", chips_loss_walo_pp2);
            loserUserTwo.put("isRobot", true);
            loserUserTwo.put("bid", bidAmtLostTwo);
            loserUserTwo.put("s_no", loserSeatTwo);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        loserArray.put(loserUserOne);
        loserArray.put(loserUserTwo);

        winnerArray.put(winnerUserOne);
        winnerArray.put(winnerUserTwo);

        try {
            cardObjectLoser.put("users", loserArray);
            cardObject1WinnerLoser.put("users", winnerArray);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        try {
            // Both "bid" and "lw" hold the same winning bid value.
            dataObject.put("time", 10000);
            dataObject.put("bidder", bidderSeat);
            dataObject.put("bid", highestBid);
            dataObject.put("lw", highestBid);
            dataObject.put("C", cardObject);
            dataObject.put("L", cardObjectLoser);
            dataObject.put("W", cardObject1WinnerLoser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataObject.toString();
        try {
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json_data = jsonObject.toString();
        try {
            JSONObject obj = new JSONObject(json_data);
            JSONArray deckLeft11 = obj.getJSONObject("data").getJSONObject("C").getJSONArray("s1");

            JSONArray deckLeft22 = obj.getJSONObject("data").getJSONObject("C").getJSONArray("s2");

            JSONArray deckLeft33 = obj.getJSONObject("data").getJSONObject("C").getJSONArray("s3");

            JSONArray deckLeft44 = obj.getJSONObject("data").getJSONObject("C").getJSONArray("s4");
            ArrayList<String> list11 = new ArrayList<String>(), list22 = new ArrayList<String>(), list33 = new ArrayList<String>(), list44 = new ArrayList<String>();
            for (int i = 0; i < deckLeft11.length(); i++) {
                list11.add(deckLeft11.getString(i));
            }

            for (int i = 0; i < deckLeft22.length(); i++) {
                list22.add(deckLeft22.getString(i));
            }

            for (int i = 0; i < deckLeft33.length(); i++) {
                list33.add(deckLeft33.getString(i));
            }

            for (int i = 0; i < deckLeft44.length(); i++) {
                list44.add(deckLeft44.getString(i));
            }
            tableBackgroundImageView.invalidate();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showPlayerBadge(0);
        // Any running card animation is cleared before the views are hidden.
        if (leftCardLeftView.getAnimation() != null) {
            leftCardLeftView.clearAnimation();
        }
        if (rightCardLeftView.getAnimation() != null) {
            rightCardLeftView.clearAnimation();
        }
        if (partnerCardcopy.getAnimation() != null) {
            partnerCardcopy.clearAnimation();
        }
        if (bottomCardView.getAnimation() != null) {
            bottomCardView.clearAnimation();
        }
        if (leftCardView.getAnimation() != null) {
            leftCardView.clearAnimation();
        }
        if (topCardView.getAnimation() != null) {
            topCardView.clearAnimation();
        }
        if (rightCardView.getAnimation() != null) {
            rightCardView.clearAnimation();
        }
        leftCardLeftView.setVisibility(View.GONE);
        rightCardLeftView.setVisibility(View.GONE);
        partnerCardcopy.setVisibility(View.GONE);

        bottomCardView.setVisibility(View.GONE);
        leftCardView.setVisibility(View.GONE);
        topCardView.setVisibility(View.GONE);
        rightCardView.setVisibility(View.GONE);

        // Back is turned off here. The round summary is handed on 3000 ms later, so the result
        // banner shows first.
        backEnabled = false;
        new Handler().postDelayed(
                new EnableButtonTask(PlayingActivity.this)
                , 400
        );

        new Handler().postDelayed(
                new ShowJsonRunnable(PlayingActivity.this, jsonObject)
                , 3000
        );
    }


    public final void handleTurn(int turn) {
        // Only one wrap is applied: turns 5 to 8 become seats 1 to 4, and 9 stays 5, which the
        // bottom-seat branch also accepts.
        if (turn > 4) {
            turn = turn - 4;
        }
        showPlayerBadge(turn);
        if (turn == bottomSeat || turn == 5) {
            updateBidButtons(highestBid);
            vibrate();
            final KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            boolean backgroundApp = !isAppInForeground();
            // A notification is raised when the app is in the background or the screen is locked,
            // so the user learns it is their turn.
            if (backgroundApp || (myKM.isKeyguardLocked())) {
                showReloadNotification();
            }
            trumpPanel.setVisibility(View.VISIBLE);
            trumpPanel.bringToFront();
            bidSelectionLayout.setVisibility(View.VISIBLE);
            // An open dialog is closed so it does not cover the bid controls.
            if ((activeDialog != null) && (activeDialog.isShowing())) {
                dismissDialog(activeDialog);
            }
            // The bottom seat returns here without posting NextTurnRunnable, so play waits for the
            // user's own bid input.
            return;
        } else if (turn == leftSeat) {
            int[] locationA = new int[2];
            cardLabelB.getLocationOnScreen(locationA);
            int[] location = new int[2];
            leftUserImage.getLocationOnScreen(location);
            // A bot's bid is decided at once and kept in bidHistory by seat (index 1 to 3 for
            // seats 2 to 4), while its animation follows 1500 ms later.
            bidHistory[1] = decideBid(gameState.seatTwoCards, leftSeat);
            String bidText = bidHistory[1];
            if (uiHandler == null) {
                uiHandler = new Handler();
            }
            uiHandler.postDelayed(
                    new PlayingCardRunnable(this, location, locationA)
                    , 1500
            );
        } else if (turn == posRight) {
            int[] locationA = new int[2];
            cardLabelC.getLocationOnScreen(locationA);
            int[] location = new int[2];
            topUserImage.getLocationOnScreen(location);

            bidHistory[2] = decideBid(gameState.seatThreeCards, posRight);
            String bidText = bidHistory[2];
            if (uiHandler == null) {
                uiHandler = new Handler();
            }
            uiHandler.postDelayed(
                    new PlayCardRunnable(this, location, locationA)
                    , 1500
            );
        } else if (turn == posTop) {
            int[] locationA = new int[2];
            bottomScoreView.getLocationOnScreen(locationA);
            int[] location = new int[2];
            rightUserImage.getLocationOnScreen(location);
            bidHistory[3] = decideBid(gameState.seatFourCards, posTop);
            String bidText = bidHistory[3];
            if (uiHandler == null) {
                uiHandler = new Handler();
            }
            uiHandler.postDelayed(
                    new PlayingMoveRunnable(this, location, locationA)
                    , 1500
            );
        }
        if (uiHandler == null) {
            uiHandler = new Handler();
        }
        // Reached by every bot seat; the next turn is posted 2500 ms on, 1000 ms after that seat's
        // bid animation started.
        uiHandler.postDelayed(
                new NextTurnRunnable(this, turn)
                , 2500
        );
    }

    public void animateActionText(int fromX, int fromY, int toX, int toY, int turn, String trumpSuit) {
        bidAnimationText.setVisibility(View.VISIBLE);
        bidAnimationText.setText(String.format("%s", trumpSuit));
        if (trumpSuit.equals("Pass")) {
            bidAnimationText.setText("Pass");
        } else {
            bidAnimationText.setText(trumpSuit);
        }

        // The text moves for 400 ms, and ShowActionTextTask is posted at the same delay, so it
        // runs as the move ends.
        TranslateAnimation translate = new TranslateAnimation(fromX, toX, fromY, toY);
        translate.setDuration(400);
        bidAnimationText.startAnimation(translate);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation txtanim) {
            }

            @Override
            public void onAnimationRepeat(Animation txtanim) {
            }

            @Override
            public void onAnimationStart(Animation txtanim) {
                // An ad is requested each time a bid text animation starts.
                adHelper.showAd();
            }

        });
        if (uiHandler == null) {
            uiHandler = new Handler();
        }
        uiHandler.postDelayed(
                new ShowActionTextTask(this, turn, trumpSuit),
                400
        );
    }

    public final void dismissDialog(Dialog dialog) {
        // Nothing is dismissed while the activity is finishing or destroyed, or when the dialog is
        // absent or already hidden. Dismissing against a window that is gone can throw.
        if (isFinishing() || isDestroyed() || dialog == null || !dialog.isShowing()) {
            return;
        }

        dialog.dismiss();
    }

    public void cancelTimer() {
        if (turnTimer != null) {
            // The timer is cancelled only while gameConfig.visible is set; startCountdown sets
            // that flag.
            if (gameConfig.visible) {
                turnTimer.cancel();
            }
        }
    }

    public final void revealBidCards() {
        roundNumber = highestBid;
        // Holds 29 minus the winning bid; a bid of 17 leaves 12.
        roundCounter = 29 - roundNumber;

        // Seats 1 and 3 are the user's side, so only their bids set trumpRevealed.
        if (bidderSeat == bottomSeat || bidderSeat == posRight) {
            trumpRevealed = true;
        } else {
            trumpRevealed = false;
        }
        uiHandler.postDelayed(
                new ShowTrumpRunnable(this), 1500
        );

        if (bidderSeat == bottomSeat) {
            // Needs at least four cards in seatOneCards. A code not found in cardCodes leaves that
            // slot's image unchanged.
            String card0 = gameState.seatOneCards.get(0);
            if (Arrays.asList(cardCodes).contains(card0)) {
                String bid0 = gameState.seatOneCards.get(0);
                int i = Arrays.asList(cardCodes).indexOf(card0);
                bidSlot0.setBackgroundResource(cardDrawables[i]);
            }

            String card1 = gameState.seatOneCards.get(1);
            if (Arrays.asList(cardCodes).contains(card1)) {
                int i = Arrays.asList(cardCodes).indexOf(card1);
                bidSlot1.setBackgroundResource(cardDrawables[i]);
            }

            String card2 = gameState.seatOneCards.get(2);
            if (Arrays.asList(cardCodes).contains(card2)) {
                int i = Arrays.asList(cardCodes).indexOf(card2);
                bidSlot2.setBackgroundResource(cardDrawables[i]);
            }

            String card3 = gameState.seatOneCards.get(3);
            if (Arrays.asList(cardCodes).contains(card3)) {
                int i = Arrays.asList(cardCodes).indexOf(card3);
                bidSlot3.setBackgroundResource(cardDrawables[i]);
            }
            if (uiHandler == null) {
                uiHandler = new Handler();
            }
            uiHandler.postDelayed(
                    new PlayingShowUiRunnable(this)
                    , 2500
            );
        }
        else {
            if (uiHandler == null) {
                uiHandler = new Handler();
            }
            // These timers run in order: play at 3000 ms, board views at 4000 ms, table reset at
            // 6000 ms.
            uiHandler.postDelayed(
                    new PlayCardTask(this)
                    , 3000
            );

            uiHandler.postDelayed(
                    new ShowBoardViewsTask(this)
                    , 4000
            );
            if (uiHandler == null) {
                uiHandler = new Handler();
            }
            uiHandler.postDelayed(
                    new ResetTableRunnable(this)
                    , 6000
            );
        }
    }

    public void startCountdown(long durationMillis) {
        gameConfig.visible = true;
        timerFinished = false;

        if (timerFrame.getAnimation() != null) {
            timerFrame.clearAnimation();
        }
        timerFrame.setBackgroundResource(R.drawable.bgtimer);
        // The timer ticks once per second. Each tick saves the remaining time in
        // gameConfig.startTime for later use.
        turnTimer = new CountDownTimer(durationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                gameConfig.startTime = millisUntilFinished;
                bonusTimerText.setText(String.format("%s", formatElapsedTime(millisUntilFinished)));
                // The label array holds four entries, so the collected count must be 0 to 3 while
                // the timer runs.
                bonusAmountLabels[PreferenceManager.getCollectedCount()].setText(String.format("%s", formatElapsedTime(millisUntilFinished)));

            }

            @Override
            public void onFinish() {
                timerListLayout.setVisibility(View.INVISIBLE);
                // When the timer ends, the bonus is marked ready: the text shows "Collect",
                // timerFinished is set, and the frame glows.
                bonusTimerText.setText(String.format("%s", "Collect"));
                timerFinished = true;
                Animation myAnimation = AnimationUtils.loadAnimation(getApplication(), R.anim.freechipanim22);
                timerFrame.startAnimation(myAnimation);
                timerFrame.setBackgroundResource(R.drawable.bgtimernew_glow);
            }
        }.start();

        // Labels before the collected count are marked as collected. They come before the one
        // being timed.
        for (int i = 0; i < PreferenceManager.getCollectedCount(); i++) {
            bonusStatusLabels[i].setText(String.format("%s", "Collected"));
            bonusAmountLabels[i].setBackgroundResource(R.drawable.bgtimernew_glow);
        }
    }

    /**
     * Records are read as text, then '-', then an amount. A record containing the trump suit, such
     * as one ending in "-18", gives 18. Returns 0 when the list is empty or the trump is "N".
     */
    public final int findHighestBidAmount() {
        int nhighestBid = 0;
        for (int i = 0; i < gameState.bidRecords.size(); ++i) {
            if (!gameState.trumpSuit.equals("N")) {
                // contains matches anywhere in the record, not only its leading part.
                if (gameState.bidRecords.get(i).contains(gameState.trumpSuit)) {
                    String trmp = gameState.bidRecords.get(i);
                    String[] trumpStr = trmp.split("-");
                    // A record without '-' or with a non-numeric amount throws, and nothing here
                    // catches it.
                    int bidValue = Integer.parseInt(trumpStr[1]);

                    // With >=, an equal amount found later replaces the earlier one; the value
                    // returned is the same.
                    if (bidValue >= nhighestBid) {
                        nhighestBid = bidValue;
                    }
                }
            }
        }
        return nhighestBid;
    }

}
