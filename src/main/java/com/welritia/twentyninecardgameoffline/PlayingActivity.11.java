package com.welritia.twentyninecardgameoffline;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import card.bot.GameState;

import app.callbacks.BaseActivity;
import app.callbacks.HideTimerViewsRunnable;
import app.callbacks.NewGameCountdownTask;
import app.callbacks.PlayingActivityDialogClose;
import app.callbacks.ResumeIfIdleRunnable;
import app.callbacks.SessionTimerTask;

import helpers.AdManager;
import app.dialogs.AppDialogs;
import app.dialogs.FontHolder;
import app.dialogs.SlideAnimations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONObject;

import utils.CircularImageView;
import utils.FlipImageView;
import utils.PreferenceManager;

public class PlayingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    public static Handler uiHandler;
    public TextView bidActionLabel;
    public ImageView bottomWinnerAnim;
    public ImageView infoIcon;
    public AdManager adHelper;
    public ImageView leftWinnerAnim;
    public ImageView rightWinnerAnim;
    public FlipImageView backCardView;
    public FrameLayout hukamMiddleBack;
    public ImageView hukumMiddleIcon;
    public SlideAnimations slideAnimations;
    public ConstraintLayout trumpPanel;
    public CircularImageView avatarBottom;
    public CircularImageView topUserImage;
    public ImageView backButton;
    public CircularImageView leftUserImage;
    public ImageView hukumBack;
    public CircularImageView rightUserImage;
    public ImageView hukumIcon;
    public LinearLayout cardPanelLeft;
    public TextView bidLabel;
    public LinearLayout bidSelectionLayout;
    public LinearLayout chipsPanelB;
    public LinearLayout chipsPanelC;
    public Timer countdownTimer;
    public TextView cardLabelB;
    public View rootView;
    public TextView bidCountB;
    public ConstraintLayout tableLayout;
    public TextView bidCountD;
    public Button bidButton17;
    public ImageView deckImageView;
    public ImageView topCardView;
    public Animation hukamRotateAnimation;
    public ImageView rightCardView;
    public Button passButton;
    public TextView chatBoxBottom;
    public ImageView leftCardView;
    public TextView chatBoxLeft;
    public ImageView bottomCardView;
    public ImageView dealAnimImage;
    public TextView chatBoxRight;
    public ImageView playerFourCard;
    public ImageView bidIcon;
    public TextView chatBoxTop;
    public ImageView leftCardLeftView;
    public ImageView bottomBadge;
    public Timer chatHideTimer;
    public ImageView playerSevenCard;
    public ImageView bottomAvatar;
    public ImageView animatedCard;
    public ImageView bidIconA;
    public ImageView dealMarker;
    public ImageView bidIconB;
    public ImageView leftBidIcon;
    public ImageView bidIconC;
    public ImageView cardImageLeft;
    public ImageView bidIconD;
    public ObjectAnimator hukumIconRotation;
    public ImageView rightBidIcon;
    public ImageView bottomUserBootAmount;
    public TextView bottomBidLabel;
    public ImageView bottomBidIcon;
    public ImageView chipIcon2;
    public TextView topUserName;
    public ImageView chipIcon3;
    public ImageView soundIcon;
    public Timer pollTimer;
    public TextView bottomUserName;
    public ImageView chipIcon4;
    public ImageView bottomUserJoker;
    public ImageView closeButton;
    public ImageView topUserJoker;
    public ImageView tableInfoButton;
    public ImageView infoIcon2;
    public TextView errorMessage;
    public ImageView dealerImageView;
    public FontHolder appFonts;
    /**
     * One view per card slot in the bottom hand. Indexes line up with gameState.bottomCards.
     */
    public ImageView[] cardViews = new ImageView[8];
    public boolean canPlayCard = true;
    public boolean roundStarted = false;
    public int[] cardOrder = {7, 8, 12, 13, 9, 10, 14, 11};
    public boolean backEnabled = true;
    public int chatCount = 0;
    public boolean canDeal = true;
    public int bottomSeat = 1;
    public int leftSeat = 2;
    public int topSeat = 3;
    public int rightSeat = 4;
    public int roundLimit = 5;
    public boolean isDealing = false;
    public HashMap<String, String> playerInfoMap = new HashMap<>();
    /**
     * Fully transparent. Used as a color filter, it leaves card images untinted.
     */
    public int clearColor = Color.argb(0, 0, 0, 0);
    public ArrayList<HashMap<String, String>> chatMessages = new ArrayList<>();
    public ImageView[] coinIcons = new ImageView[10];
    public boolean bootRequired = false;
    public boolean animationsEnabled = true;
    public AppDialogs gameConfig = AppDialogs.getInstance();
    public GameState gameState = new GameState();
    /**
     * Timeouts in milliseconds: 1, 2, 3 and 5 minutes.
     */
    public long[] bidTimeouts = {60000L, 120000L, 180000L, 300000L};
    public int pendingCount = 0;
    public int bidA = 0;
    public int bidB = 0;
    public int bidderSeat = 0;
    public boolean trumpRevealed = false;
    public int roundNumber = 0;
    public int roundCounter = 0;
    public boolean isBidding = false;
    public boolean isPaused = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        adHelper.pause();
        // uiHandler is static and shared across instances. After this it is null, so any later
        // user must check for null.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }

        try {
            avatarBottom.setImageBitmap(null);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }

        // All release steps below share one try block. If any view is null, the exception skips
        // every step after it.
        try {
            tableLayout.setBackgroundResource(0);

            for (ImageView imageViews : cardViews) {
                imageViews.setImageResource(0);
            }

            // Each view's animation is cleared before its image or background is set to 0, which
            // removes the drawable.
            if ((topCardView.getAnimation()) != null) {
                topCardView.clearAnimation();
            }
            if ((rightCardView.getAnimation()) != null) {
                rightCardView.clearAnimation();
            }
            if ((leftCardView.getAnimation()) != null) {
                leftCardView.clearAnimation();
            }
            if ((bottomCardView.getAnimation()) != null) {
                bottomCardView.clearAnimation();
            }
            topCardView.setBackgroundResource(0);
            rightCardView.setBackgroundResource(0);
            leftCardView.setBackgroundResource(0);
            bottomCardView.setBackgroundResource(0);

            if ((playerFourCard.getAnimation()) != null) {
                playerFourCard.clearAnimation();
            }
            if ((leftCardLeftView.getAnimation()) != null) {
                leftCardLeftView.clearAnimation();
            }
            if ((playerSevenCard.getAnimation()) != null) {
                playerSevenCard.clearAnimation();
            }
            playerFourCard.setBackgroundResource(0);
            leftCardLeftView.setBackgroundResource(0);
            playerSevenCard.setBackgroundResource(0);

            if ((animatedCard.getAnimation()) != null) {
                animatedCard.clearAnimation();
            }
            animatedCard.setImageResource(0);

            dealMarker.setImageResource(0);

            if ((bottomBidIcon.getAnimation()) != null) {
                bottomBidIcon.clearAnimation();
            }
            if ((cardImageLeft.getAnimation()) != null) {
                cardImageLeft.clearAnimation();
            }
            if ((leftBidIcon.getAnimation()) != null) {
                leftBidIcon.clearAnimation();
            }
            if ((rightBidIcon.getAnimation()) != null) {
                rightBidIcon.clearAnimation();
            }
            leftBidIcon.setBackgroundResource(0);
            cardImageLeft.setBackgroundResource(0);
            rightBidIcon.setBackgroundResource(0);
            bottomBidIcon.setBackgroundResource(0);

            try {
                avatarBottom.setImageResource(0);
                topUserImage.setImageResource(0);
                leftUserImage.setImageResource(0);
                rightUserImage.setImageResource(0);

                avatarBottom.setImageDrawable(null);

            } catch (Exception e) {
                e.printStackTrace();
            }

            dealAnimImage.setImageResource(0);
            bidIcon.setImageResource(0);

            bottomBadge.setImageResource(0);

            bottomAvatar.setImageResource(0);
            bidIconA.setBackgroundResource(0);
            bidIconB.setBackgroundResource(0);
            bidIconC.setBackgroundResource(0);
            bidIconD.setBackgroundResource(0);

            if ((bottomUserBootAmount.getAnimation()) != null) {
                bottomUserBootAmount.clearAnimation();
            }
            if ((chipIcon2.getAnimation()) != null) {
                chipIcon2.clearAnimation();
            }
            if ((chipIcon3.getAnimation()) != null) {
                chipIcon3.clearAnimation();
            }
            if ((chipIcon4.getAnimation()) != null) {
                chipIcon4.clearAnimation();
            }
            bottomUserBootAmount.setBackgroundResource(0);
            chipIcon2.setBackgroundResource(0);
            chipIcon3.setBackgroundResource(0);
            chipIcon4.setBackgroundResource(0);

            if (bottomUserJoker.getAnimation() != null) {
                bottomUserJoker.clearAnimation();
            }
            if (topUserJoker.getAnimation() != null) {
                topUserJoker.clearAnimation();
            }
            if (infoIcon2.getAnimation() != null) {
                infoIcon2.clearAnimation();
            }
            if (dealerImageView.getAnimation() != null) {
                dealerImageView.clearAnimation();
            }
            bottomUserJoker.setBackgroundResource(0);
            topUserJoker.setBackgroundResource(0);
            infoIcon2.setBackgroundResource(0);
            dealerImageView.setBackgroundResource(0);

            if ((bottomWinnerAnim.getAnimation()) != null) {
                bottomWinnerAnim.clearAnimation();
            }
            if ((infoIcon.getAnimation()) != null) {
                infoIcon.clearAnimation();
            }
            if ((leftWinnerAnim.getAnimation()) != null) {
                leftWinnerAnim.clearAnimation();
            }
            if ((rightWinnerAnim.getAnimation()) != null) {
                rightWinnerAnim.clearAnimation();
            }
            bottomWinnerAnim.setBackgroundResource(0);
            infoIcon.setBackgroundResource(0);
            leftWinnerAnim.setBackgroundResource(0);
            rightWinnerAnim.setBackgroundResource(0);

            if ((backCardView.getAnimation()) != null) {
                backCardView.clearAnimation();
            }
            backCardView.setImageResource(0);

            backButton.setImageResource(0);

            hukumBack.setImageResource(0);
            hukumIcon.setImageResource(0);

            hukumIconRotation = null;
            // After this, seatOf and any other reader of playerInfoMap throw NullPointerException.
            playerInfoMap = null;

            deckImageView.setBackgroundResource(0);

            hukamRotateAnimation = null;
            slideAnimations = null;

            for (ImageView coinIcon : coinIcons) {
                if ((coinIcon.getAnimation()) != null) {
                    coinIcon.clearAnimation();
                }
                coinIcon.setImageResource(0);
            }

            hukamMiddleBack.setBackgroundResource(0);
            hukumMiddleIcon.setImageResource(0);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        animationsEnabled = false;
        adHelper.pause();
        // pauseRound runs only when the round is finished, a round has started and the activity is
        // not closing. This call also updates isBidding.
        if (isRoundFinished() && roundStarted && !(isFinishing())) {
            pauseRound();
        }

        // Checks again one second after pausing. A Handler created here binds to the calling
        // thread's looper, which is the main thread in onPause.
        new Handler().postDelayed(new ResumeIfIdleRunnable(this), 1000);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A nonzero startTime resumes from that value, but only while gameConfig.visible is set. A
        // zero startTime falls back to the timeout chosen in preferences.
        if (isPaused) {
            isPaused = false;
            if (!(gameConfig.startTime == 0)) {
                if (gameConfig.visible) {
                    resumeCountdown(gameConfig.startTime);
                }
            } else {
                // The stored index must be 0 to 3, matching the length of bidTimeouts, or this
                // throws ArrayIndexOutOfBoundsException.
                resumeCountdown(bidTimeouts[PreferenceManager.getBidTimeoutIndex()]);
            }
        }

        if (isRoundFinished() && roundStarted && !(isFinishing())) {
            pauseRound();
        }

        try {
            // Clears every notification this app has posted once the player is back at the table.
            NotificationManager int_nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (int_nm != null) {
                int_nm.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        animationsEnabled = true;

        PreferenceManager.getChips();

        // Deals only when no deal is in progress and dealing is allowed, so resuming mid-deal does
        // not start a second deal.
        if (!isDealing) {
            if (canDeal) {
                dealRound();
            }
            tableLayout.invalidate();
            tableLayout.invalidate();
        }

        // This assumes the bottom hand never holds more than 8 cards, the length of cardViews. A
        // ninth card would throw ArrayIndexOutOfBoundsException.
        for (int index = 0; index < gameState.bottomCards.size(); index++) {
            gameState.bottomCards.size();
            cardViews[index].bringToFront();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //Shows a chat message received from a player next to the sender's seat
    public final void handleChatMessage(String response) {
        try {
            // The response must have the shape {"data":{"msg","s_name","s_id"}}. A missing key
            // throws JSONException, which is caught below, and the message is then neither counted
            // nor shown.
            JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
            String message = jsonObject.getString("msg");

            HashMap<String, String> msgMap = new HashMap<String, String>();
            // The map keys come from gameConfig, so readers of chatMessages must use the same
            // keys.
            msgMap.put(gameConfig.yesNo, jsonObject.getString("s_name"));

            msgMap.put(gameConfig.messageKey, message);

            chatMessages.add(msgMap);
            String msgSender = jsonObject.getString("s_id");
            //Counts messages that were not sent by this player
            if (!msgSender.equalsIgnoreCase(PreferenceManager.preferences.getString("ID", ""))) {
                chatCount++;
            }

            seatOf(msgSender);
            // seatOf returns 1 for unknown ids, and 1 equals bottomSeat. A sender not seated at
            // the table is therefore shown in the bottom box.
            if (seatOf(msgSender) == bottomSeat) {
                chatBoxBottom.setVisibility(View.VISIBLE);
                chatBoxBottom.setBackgroundResource(R.drawable.play_chat_box);
                chatBoxBottom.setTextColor(Color.parseColor("#ffffff"));

                chatBoxBottom.setText(String.format("%s", message));

            } else if (seatOf(msgSender) == leftSeat) {
                chatBoxLeft.setVisibility(View.VISIBLE);
                chatBoxLeft.setTextColor(Color.parseColor("#ffffff"));

                chatBoxLeft.setText(String.format("%s", message));
                chatBoxLeft.bringToFront();

            } else if (seatOf(msgSender) == topSeat) {
                chatBoxTop.setVisibility(View.VISIBLE);
                chatBoxTop.setTextColor(Color.parseColor("#ffffff"));

                chatBoxTop.setText(String.format("%s", message));
                chatBoxTop.bringToFront();

            } else if (seatOf(msgSender) == rightSeat) {
                chatBoxRight.setVisibility(View.VISIBLE);
                chatBoxRight.setTextColor(Color.parseColor("#ffffff"));

                chatBoxRight.setText(String.format("%s", message));
                chatBoxRight.bringToFront();

            }

            // Replacing the timer restarts the hide countdown on every message, so a box stays
            // visible at least 2 seconds after the latest message.
            if (chatHideTimer != null) {
                chatHideTimer.cancel();
                chatHideTimer = null;
            }
            chatHideTimer = new Timer();
            TimerTask msgHideTask = new TimerTask() {
                @Override
                public void run() {

                    PlayingActivity.this.runOnUiThread(new HideTimerViewsRunnable(this));
                }
            };
            // The first run is after 2000 ms, then every 2000 ms until cancelled. Hiding is posted
            // to the UI thread because a TimerTask runs on the timer's own thread.
            chatHideTimer.scheduleAtFixedRate(msgHideTask, 2000, 2000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True if any card has the given rank. An empty list gives false.
     */
    public final boolean containsRank(ArrayList<String> cards, int rank) {
        boolean containSpades = false;
        for (int j = 0; j < cards.size(); j++) {
            if (rank == cardRank(cards.get(j))) {
                containSpades = true;
                break;
            }
        }
        return containSpades;
    }

    //Maps a user id to its seat on the table
    public final int seatOf(String id) {
        // Falls back to 1 when the id matches no seat. A null id throws NullPointerException from
        // equals.
        int pos = 1;
        if (id.equals(playerInfoMap.get("bottom_user_id"))) {
            pos = bottomSeat;
        } else if (id.equals(playerInfoMap.get("left_user_id"))) {
            pos = leftSeat;
        } else if (id.equals(playerInfoMap.get("top_user_id"))) {
            pos = topSeat;
        } else if (id.equals(playerInfoMap.get("right_user_id"))) {
            pos = rightSeat;
        }
        return pos;
    }

    public void refreshCardState(int currentTurn) {
        if (adHelper != null) {
            adHelper.pause();
        }

        //Hide turnPanel in case it is shown

        trumpPanel.setVisibility(View.GONE);
        cardPanelLeft.setVisibility(View.GONE);
        bidSelectionLayout.setVisibility(View.GONE);
        chipsPanelB.setVisibility(View.GONE);
        bidSelectionLayout.setVisibility(View.GONE);
        chipsPanelC.setVisibility(View.GONE);

        // Only turn value 2 changes which cards are playable. Other values just hide the panels.
        if (currentTurn == 2) {
            String leadingSuit = gameState.suitOf(gameState.currentCard);
            // When the bottom hand is empty, no trump is set ("N") and the bottom seat is the
            // bidder, a played card is sent for the bottom seat.
            if (gameState.bottomCards.size() == 0 && gameState.trumpSuit.equals("N")) {
                if (bottomSeat == bidderSeat) {
                    sendPlayedCard(bottomSeat);
                }
            }
            int leadCount = 0;
            for (int card = 0; card < gameState.bottomCards.size(); card++) {
                if (leadingSuit.equals(gameState.suitOf(gameState.bottomCards.get(card)))) {
                    leadCount++;
                }
            }
            gameState.bottomCards.size();
            //If every card in hand is of the leading suit then activate all cards
            if (leadCount == gameState.bottomCards.size()) {
                for (int card = 0; card < gameState.bottomCards.size(); card++) {
                    cardViews[card].setEnabled(true);
                    cardViews[card].setColorFilter(clearColor);
                }
            }
        }

    }

    //Checks whether the bottom hand holds a card of the leading suit
    public final boolean hasLeadSuitCard() {
        boolean containSuit = false;
        for (int card = 0; card < gameState.bottomCards.size(); card++) {
            // Matches by substring, so any card whose text contains leadSuit counts.
            if (gameState.bottomCards.get(card).contains(gameState.leadSuit)) {
                containSuit = true;
                break;
            }
        }
        return containSuit;
    }

    //Returns 0 when there is no leading suit or the given seat holds a card of it, else 1
    public final int leadSuitPenalty(int current) {
        if (gameState.leadSuit.equals("N")) {
            return 0;
        }
        if (current == bottomSeat) {
            for (int card = 0; card < gameState.bottomCards.size(); card++) {
                if (gameState.bottomCards.get(card).contains(gameState.leadSuit)) {
                    return 0;
                }
            }
        } else if (current == leftSeat) {
            for (int card = 0; card < gameState.leftCards.size(); card++) {
                if (gameState.leftCards.get(card).contains(gameState.leadSuit)) {
                    return 0;
                }
            }
        } else if (current == topSeat) {
            for (int card = 0; card < gameState.topCards.size(); card++) {
                if (gameState.topCards.get(card).contains(gameState.leadSuit)) {
                    return 0;
                }
            }
        } else if (current == rightSeat) {
            for (int card = 0; card < gameState.rightCards.size(); card++) {
                if (gameState.rightCards.get(card).contains(gameState.leadSuit)) {
                    return 0;
                }
            }
        }
        // Also returned for a seat number that matches none of the four seats.
        return 1;
    }

    public final void showMessageDialog(String title, String content) {
        final Dialog msgClass = new Dialog(this, R.style.Theme_Transparent);
        msgClass.requestWindowFeature(Window.FEATURE_NO_TITLE);
        msgClass.setContentView(R.layout.alert_dialog);
        // The dialog is not cancelable, so only the OK button closes it.
        msgClass.setCancelable(false);
        msgClass.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        // setting layout parameter in class
        FrameLayout mainFrame = (FrameLayout) msgClass.findViewById(R.id.main_frame);
        LinearLayout mainLinear = (LinearLayout) msgClass.findViewById(R.id.main_linear);

        TextView titleView = (TextView) msgClass.findViewById(R.id.title);
        ImageView lineView = (ImageView) msgClass.findViewById(R.id.line);
        TextView messageView = (TextView) msgClass.findViewById(R.id.message);
        Button buttonOK = (Button) msgClass.findViewById(R.id.button1);

        // Sizes are in pixels scaled to screen height, so the system font scale setting does not
        // apply.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(40.0F));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));
        buttonOK.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));

        titleView.setTypeface(appFonts.typeface);
        messageView.setTypeface(appFonts.typeface);
        buttonOK.setTypeface(appFonts.typeface);

        titleView.setText(String.format("%s", title));
        messageView.setText(String.format("%s", content));
        buttonOK.setText(String.format("%s", "OK"));

        //setting layout parameter
        int mainComponentWidth = (AppDialogs.screenWidth * 650) / 1280;
        int mainComponentHeight = (AppDialogs.screenHeight * 410) / 720;
        mainFrame.setLayoutParams(new FrameLayout.LayoutParams
                (mainComponentWidth, mainComponentHeight, Gravity.CENTER));
        mainLinear.setLayoutParams(new FrameLayout.LayoutParams
                (mainComponentWidth, mainComponentHeight, Gravity.CENTER));

        int lineImgWidth = (AppDialogs.screenWidth * 160) / 1280;
        int lineImgHeight = (lineImgWidth * 6) / 160;

        LinearLayout.LayoutParams textImgParams = new LinearLayout.LayoutParams(lineImgWidth, lineImgHeight);
        // These 15 px margins are fixed and do not scale with the screen.
        textImgParams.bottomMargin = 15;
        textImgParams.topMargin = 15;
        lineView.setLayoutParams(textImgParams);

        LinearLayout.LayoutParams lineImgParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lineImgParams.topMargin = (AppDialogs.screenHeight * 15) / 720;
        titleView.setLayoutParams(lineImgParams);

        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = (AppDialogs.screenHeight * 85) / 720;
        messageParams.leftMargin = messageParams.rightMargin = (AppDialogs.screenHeight * 10) / 720;
        messageView.setLayoutParams(messageParams);

        int buttonWidth = (AppDialogs.screenWidth * 177) / 1280;
        int buttonHeight = (buttonWidth * 77) / 177;

        LinearLayout.LayoutParams buttonOKParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonOKParams.topMargin = (AppDialogs.screenHeight * 80) / 720;
        buttonOK.setLayoutParams(buttonOKParams);

        // setting listener
        buttonOK.setOnClickListener(new PlayingActivityDialogClose(this, msgClass));

        // A dialog cannot attach to an activity that is finishing, so it is not shown then.
        if (!isFinishing()) {
            AppDialogs.showDialog(msgClass);
        }
    }

    /**
     * Besides returning the result, this sets isBidding to show which side finished. Calling it
     * from onPause or onResume therefore also changes isBidding.
     */
    public final boolean isRoundFinished() {
        boolean check = false;
        gameState.bottomCards.size();
        // trumpRevealed decides which counter is checked first. The first check uses >= and the
        // second uses >. With roundNumber 17 and bidA 17 the round counts as finished, while bidB
        // must exceed roundCounter by at least one.
        if (trumpRevealed) {

            if (bidA >= roundNumber) {
                check = true;
                isBidding = true;
            } else if (bidB > roundCounter) {
                check = true;
                isBidding = false;
            }

        } else {

            if (bidB >= roundNumber) {
                check = true;
                isBidding = false;
            } else if (bidA > roundCounter) {
                check = true;
                isBidding = true;
            }
        }
        return check;
    }

    public final void startSessionTimer() {
        PreferenceManager.getChips();
        PreferenceManager.getMagicBoxTime();

        try {

            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }
            bootRequired = false;
            // Cancelling the previous timer first keeps only one poll running.
            pollTimer = new Timer();
            TimerTask reCheckChips = new TimerTask() {
                @Override
                public void run() {
                    // Counts the stored magic box time down by one each second, stopping at 0 so
                    // it never goes negative.
                    if (PreferenceManager.getMagicBoxTime() > 0) {
                        PreferenceManager.setMagicBoxTime(PreferenceManager.getMagicBoxTime() - 1);
                    }
                    PlayingActivity.this.runOnUiThread(new SessionTimerTask(this));
                }
            };
            // The first tick runs at once, then every 1000 ms. The UI part is posted to the main
            // thread.
            pollTimer.scheduleAtFixedRate(reCheckChips, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean canWinTrick(String playedCard) {
        boolean possible = false;
        String suit = playedCard;
        // Card strings are matched against the trump suit by substring.
        if (suit.contains(gameState.trumpSuit)) {
            // A trump card wins if no trump is in the trick yet. Otherwise its rank must be at
            // least getHighestBidRank().
            if (!trumpPlayed()) {
                possible = true;
            } else if (trumpPlayed()) {

                boolean threeCardTrill = false;
                if (cardRank(playedCard) >= getHighestBidRank()) {
                    threeCardTrill = true;
                }
                possible = threeCardTrill;
            }
        } else if (gameState.trickCards.size() == 2) {
            possible = hasWinningOption(0);
        } else if (gameState.trickCards.size() == 3) {
            possible = hasWinningOption(1);
        }
        return possible;
    }

    public void stopPollTimer() {
        // Does nothing when no timer is running.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    public final boolean trumpPlayed() {
        boolean trumpPlayed = false;
        for (int index = 0; index < gameState.trickCards.size(); index++) {
            // With no trump set ("N") this always returns false.
            if (!gameState.trumpSuit.equals("N")) {
                if (gameState.trickCards.get(index).contains(gameState.trumpSuit))
                    trumpPlayed = true;
            }
        }
        return trumpPlayed;
    }

    public final void startNewGameCountdown() {
        // Cancelling the earlier countdown keeps two tasks from both decrementing roundLimit.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        backButton.setBackgroundResource(R.drawable.playingback_btn2);
        // Back is disabled for the countdown, and nothing in this method enables it again.
        backButton.setEnabled(false);
        bottomBidLabel.bringToFront();
        tableLayout.invalidate();
        bottomBidLabel.setVisibility(View.VISIBLE);

        // roundLimit is not reset here, so the countdown starts from its current value, which is 5
        // on a fresh activity.
        bottomBidLabel.setText(String.format("New game starts in %s sec", roundLimit));


        try {

            countdownTimer = new Timer();
            TimerTask roundLimitTask = new TimerTask() {
                @Override
                public void run() {

                    // roundLimit is decremented on the timer thread before the UI update is
                    // posted. The first tick has no delay, so on a fresh activity the value drops
                    // to 4 right after the label shows 5.
                    roundLimit--;
                    PlayingActivity.this.runOnUiThread(new NewGameCountdownTask(this));
                }
            };
            countdownTimer.scheduleAtFixedRate(roundLimitTask, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * secondCard is an index into trickCards and must be below its size. Ties count as a win
     * because every comparison uses >=.
     */
    public final boolean hasWinningOption(int secondCard) {
        boolean canWin = false;
        for (int index = 0; index < gameState.trickCards.size(); index++) {
            boolean trumpCut = false;
            if (gameState.trickCards.size() > 0) {
                // Whether the first trick card is a trump decides which rule applies below.
                trumpCut = (gameState.trickCards.get(0).contains(gameState.trumpSuit));
            }
            if (trumpCut) {
                if (gameState.trickCards.get(secondCard).contains(getLeadSuit())) {
                    if (cardRank(gameState.trickCards.get(secondCard)) >= getHighestBidRank()) {
                        canWin = true;
                    }
                }
            } else {
                if (gameState.trickCards.get(secondCard).contains(getLeadSuit())) {
                    if (!trumpPlayed()) {
                        int currentCardRank = cardRank(gameState.trickCards.get(secondCard));
                        //highest rank played so far in the suit of the first trick card
                        int bestCardRank = 0;String bestSuit = "N";
                        if (gameState.trickCards.size() >= 1) {
                            // Cards are "suit-rank" strings, and the part after '-' is parsed as
                            // an int. A card without '-' or with a non-numeric rank throws.
                            String[] cardParts = gameState.trickCards.get(0).split("-");
                            bestSuit = cardParts[0];bestCardRank = Integer.parseInt(cardParts[1]);
                        }
                        // Starts at 1 because index 0 already set the best rank.
                        for (int trickIndex = 1; trickIndex < gameState.trickCards.size(); trickIndex++) {
                            if (gameState.trickCards.get(trickIndex).contains(bestSuit)) {
                                int trickCardRank = Integer.parseInt(gameState.trickCards.get(trickIndex).split("-")[1]);
                                if (trickCardRank >= bestCardRank) {
                                    bestCardRank = trickCardRank;
                                }
                            }
                        }
                        if (currentCardRank >= bestCardRank) {
                            canWin = true;
                        }
                    }
                } else {
                    // An off-suit trump wins if no trump is in the trick yet or its rank reaches
                    // getHighestBidRank().
                    if (gameState.trickCards.get(secondCard).contains(gameState.trumpSuit)) {
                        if (!trumpPlayed() || (trumpPlayed() && (cardRank(gameState.trickCards.get(secondCard))
                                >= getHighestBidRank()))) {
                            canWin = true;
                        }
                    }
                }
            }
        }
        return canWin;
    }
}
