package com.welritia.twentyninecardgameoffline;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.BaseActivity;
import app.callbacks.ClearPrimaryViewRunnable;
import app.callbacks.ClearSecondaryViewRunnable;
import app.callbacks.HideIndicatorRunnable;
import app.callbacks.HideTableViewRunnable;
import app.callbacks.HideViewTask;
import app.callbacks.PlayingPositionRunnable;
import app.dialogs.AppDialogs;
import app.dialogs.HukumOpenSoundTask;
import app.dialogs.SoundManager;
import app.dialogs.UserTurnSoundTask;
import card.bot.GameState;
import java.util.Arrays;
import java.util.HashMap;
import org.json.JSONObject;

import utils.CircularImageView;
import utils.CircularProgress;
import utils.FlipImageView;
import utils.PreferenceManager;

public class PlayingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public static Handler handler;
    public SoundManager adHelper;
    public Button startButton, cancelButton,playerExitButton,bid10Button,bid17Button;
    public TextView exitText,scoreText1,scoreText2,bottomScoreView,topNameView,bidderName,startingText,bottomMessage,chatBoxLeft,chatBoxTop , chatBoxRight;
    public ConstraintLayout tableLayout;
    public ImageView upSliderView,dealerImageView;
    public LinearLayout myCardsLayout;
    public ImageView bottomCardView, leftCardView,topCardView,rightCardView;
    public FlipImageView backCardView;
    public Dialog activeDialog = null;
    public ImageView leftBidIcon,rightBidIcon, bottomBidIcon,cardImageLeft;
    public ImageView topUserJoker, bottomUserJoker,animatedCard;
    public CircularImageView rightUserImage,leftUserImage;
    public FrameLayout hukamMiddleBack;
    public ObjectAnimator hukumIconRotation;
    public ImageView hukumIcon,hukumBack,hukumMiddleIcon,infoIcon2,playerSevenCard;
    public CircularProgress progressBottom,progressBottom2,leftProgress;
    /**
     * Hand views are indexed by hand position, so the hand holds at most 8 cards.
     */
    public ImageView[] cardViews = new ImageView[8]; // Array to hold the image views
    public float bottomOffsetY;
    public float[] cardOffsets = new float[8];
    public boolean canPlayCard = true;
    public CircularProgress bottomProgress;
    public boolean roundStarted = false;
    public boolean biddingOpen = false;
    public String[] suitCodes = {"S","F", "L", "K"};
    /**
     * -1 means no card is selected.
     */
    public int selectedCard = -1;


    // Player positions
    public int bottomSeat = 1;
    public int leftSeat = 2;
    public int posRight = 3;
    public int posTop = 4;

    public String bottomThrownCard = "";
    public String leftThrownCard = "";
    public String rightThrownCard = "";
    public String topThrownCard = "";
    public String currentTrump = "";
    /**
     * Stays 0 until a hukam-opened message sets it.
     */
    public int hukamSeat = 0;
    public boolean cardsDimmed = false;
    public boolean highlightAvailable = false;
    /**
     * Alpha 150 of 255, about 59% opaque grey.
     */
    public int dimColor = Color.argb(150, 77, 77, 77);
    public int clearColor = Color.argb(0, 0, 0, 0);
    public boolean animationsEnabled = true;
    public long bootValue = 100;

    public String trumpMode="N";
    public int bringOrder = 0;

    // Game state tracking
    public GameState gameState = new GameState();
    public int playerThreeTricks = 0;
    public int pendingCount = 0;
    public int currentSeat = 1;
    public int bidderSeat = 0;
    public HashMap<String, String> cardsByPlayer = new HashMap<>();


    public final void onHukamOpened(String data) {
        // The static flag is set before parsing, so it stays true even when the payload is
        // malformed.
        GameState.hukamOpened = true;


        try {
            JSONObject parser = new JSONObject(data);
            JSONObject messageObject = parser.getJSONObject("data");
            hukamSeat = messageObject.getInt("hseat");
            currentTrump = messageObject.getString("card");
            gameState.hukam = messageObject.getString("hukam");
            int seat = messageObject.getInt("seat");

            // suitCodes and suitIcons share indexes. A hukam code not in suitCodes leaves both
            // icons unchanged.
            for (int i = 0; i < suitCodes.length; i++) {
                if (gameState.hukam.equals(suitCodes[i])) {
                    hukumIcon.setImageResource(suitIcons[i]);
                    hukumMiddleIcon.setImageResource(suitIcons[i]);
                }
            }
            hukamMiddleBack.setVisibility(View.INVISIBLE);

            if (seat == bottomSeat) {
                bottomMessage.setVisibility(View.VISIBLE);
            } else if (seat == leftSeat) {
                chatBoxLeft.setVisibility(View.VISIBLE);
            } else if (seat == posRight) {
                // Seat posRight uses chatBoxTop and posTop uses chatBoxRight, matching the
                // thrown-card view pairing in updateThrownCardBackgrounds.
                chatBoxTop.setVisibility(View.VISIBLE);
            } else if (seat == posTop) {
                chatBoxRight.setVisibility(View.VISIBLE);
            }

            // HideIndicatorRunnable is posted for this seat after 3000 ms. A JSON error above
            // jumps past both the show and this post.
            new Handler().postDelayed(new HideIndicatorRunnable(PlayingActivity.this,seat), 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bottomBidIcon.getAnimation()!=null) { bottomBidIcon.clearAnimation(); }

        if (cardImageLeft.getAnimation()!=null) { cardImageLeft.clearAnimation(); }

        if (leftBidIcon.getAnimation()!=null) { leftBidIcon.clearAnimation(); }

        if (rightBidIcon.getAnimation()!=null) { rightBidIcon.clearAnimation(); }

        // A null adHelper throws here and is swallowed, so the hukam animation still runs without
        // sound.
        try {
            if (adHelper.canPlaySound() && PreferenceManager.isSoundEnabled()) {
                SoundManager.soundHandler.post(HukumOpenSoundTask.INSTANCE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With animations off, the table jumps straight to its final hukam-open state.
        // refreshCards(-1) runs only while cards are dimmed.
        if (!animationsEnabled) {
            backCardView.setVisibility(View.GONE);
            animatedCard.setVisibility(View.GONE);
            animatedCard.setImageResource(R.drawable.back_card);
            hukumIcon.setVisibility(View.VISIBLE);
            hukumIconRotation.start();
            hukumBack.setVisibility(View.VISIBLE);
            cardImageLeft.setVisibility(View.GONE);
            leftBidIcon.setVisibility(View.GONE);
            rightBidIcon.setVisibility(View.GONE);
            bottomBidIcon.setVisibility(View.GONE);

            updateThrownCardBackgrounds();
            redrawCards();
            
            if (cardsDimmed) {
                refreshCards(-1);
            }
        } else {
            updateThrownCardBackgrounds();
        }
        // Each branch animates one icon for the seat that opened the hukam: leftSeat uses
        // cardImageLeft, posTop uses rightBidIcon, posRight uses leftBidIcon and bottomSeat uses
        // bottomBidIcon. Any other hukamSeat, including the initial 0, animates nothing.
        if (hukamSeat == leftSeat) {

            float toY = 0;
            // Horizontal travel comes from screenHeight and vertical travel from screenWidth. With
            // screenHeight 1080 this is 486 px.
            float toX = 0.45f * AppDialogs.screenHeight;
            Log.e("PlayingActivity", "OpenHukamAnimation: left toX " + toX+" toY "+toY );
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    0,                 // fromXDelta
                    toX,               // toXDelta
                    0,                 // fromYDelta
                    toY);
            translateAnimation.setDuration(400);



            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    0.6f, 1f, // fromX, toX
                    0.6f, 1.0f, // fromY, toY
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(400);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(translateAnimation);

            // The view snaps back when the 400 ms set ends. The runnable posted below uses the
            // same 400 ms delay, so it runs as the set finishes; change both values together.
            animationSet.setFillAfter(false);

            tableLayout.invalidate();

            tableLayout.invalidate();

            cardImageLeft.setVisibility(View.VISIBLE);
            cardImageLeft.startAnimation(animationSet);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            if (handler == null) {

                handler = new Handler();
            }

            new Handler().postDelayed(
                new ClearSecondaryViewRunnable(PlayingActivity.this), 400);
        } else if (hukamSeat == posTop) {

            float toY = 0;
            float toX = 0.45f * AppDialogs.screenHeight;
            Log.e("PlayingActivity", "OpenHukamAnimation: right " +
                "toX " + (-toX) + " toY " + toY);

            TranslateAnimation translateAnimation = new TranslateAnimation(
                0,// fromXDelta
                -toX,// toXDelta
                0,  // fromYDelta
                toY);
            translateAnimation.setDuration(400);
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.6f,
                1f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(400);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(translateAnimation);

            animationSet.setFillAfter(false);

            tableLayout.invalidate();

            tableLayout.invalidate();

            rightBidIcon.setVisibility(View.VISIBLE);
            rightBidIcon.startAnimation(animationSet);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            if (handler == null) {

                handler = new Handler();
            }

            new Handler().postDelayed(
                new HideTableViewRunnable(PlayingActivity.this), 400);
        } else if (hukamSeat == posRight) {

            float toX = 0.04f * AppDialogs.screenHeight;
            float toY = 0.4f * AppDialogs.screenWidth;

            TranslateAnimation translateAnimation = new TranslateAnimation(
                0,       // fromXDelta (current X)
                -toX,    // toXDelta (left side par jane ke liye negative)
                0,       // fromYDelta (current Y)
                toY      // toYDelta (upar se neeche aaye)
            );

            Log.e("PlayingActivity", "OpenHukamAnimation: top " +
                "toX " + (-toX) + " toY " + toY);


            translateAnimation.setDuration(400);


            ScaleAnimation scaleAnimation = new ScaleAnimation(0.6f,
                1f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(400);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(translateAnimation);

            animationSet.setFillAfter(false);

            tableLayout.invalidate();

            tableLayout.invalidate();

            leftBidIcon.setVisibility(View.VISIBLE);
            leftBidIcon.startAnimation(animationSet);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });


            if (handler == null) {

                handler = new Handler();
            }

            new Handler().postDelayed(
                new ClearPrimaryViewRunnable(PlayingActivity.this), 400);

        } else if (hukamSeat == bottomSeat) {
            // With screenWidth 1920 the card moves 658.56 px up, and with screenHeight 1080 it
            // moves 486 px right.
            float toY = -(0.343f * AppDialogs.screenWidth);
            float toX = 0.45f * AppDialogs.screenHeight;
            Log.e("PlayingActivity", "OpenHukamAnimation: bottom " +
                "toX " + toX + " toY " + toY);

            TranslateAnimation translateAnimation = new TranslateAnimation(
                0,                 // fromXDelta
                toX,                 // toXDelta
                0,                 // fromYDelta
                toY);// toYDelta
            translateAnimation.setDuration(400);


            ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.6f, 1f,
                0.6f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(400);

            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(translateAnimation);

            animationSet.setFillAfter(false);

            tableLayout.invalidate();
            tableLayout.invalidate();

            bottomBidIcon.setVisibility(View.VISIBLE);
            bottomBidIcon.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            new Handler().postDelayed(
                new HideViewTask(PlayingActivity.this), 400);
        }

    }

    /**
     * Handles a turn message. It clears every turn timer, then either starts the local player's
     * turn (highlight, sound, vibration, notification) or schedules another seat's play.
     */
    public final void onTurnChanged(String data) {

        try{
            if(adHelper!=null) {
                adHelper.pauseMediaPlayer();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }



        try{
            // Timers are hidden before parsing, so a stale one never lingers, even on a bad
            // message.
            progressBottom.setVisibility(View.GONE);
            bottomProgress.setVisibility(View.GONE);
            progressBottom2.setVisibility(View.GONE);
            leftProgress.setVisibility(View.GONE);

            JSONObject parser = new JSONObject(data);
            JSONObject messageObject = parser.getJSONObject("data");
            int seat = messageObject.getInt("seat");
            // "time" is required: getLong throws if it is absent, and the rest of the handler is
            // skipped.
            long turnTime = messageObject.getLong("time");

            if (gameState.trumpSuit.equals("N")) {
                clearCardAnimations();
                // While trumpSuit is still "N", bringOrder follows the seat whose turn it is.
                bringOrder = seat;
            }
            cardsDimmed = false;
            highlightAvailable = false;

            int hsValue = 0;
            // "hs" is optional and defaults to 0.
            if (messageObject.has("hs")) {
                hsValue = messageObject.getInt("hs");
            }

            // When hs is 1, the 200 ms PlayingPositionRunnable is not posted for any seat. With
            // trumpMode "K", nothing is scheduled here at all.
            if (hsValue == 1) {
                if (!"K".equals(trumpMode)) {
                    currentSeat = seat;
                    if (seat == bottomSeat) {
                        showHukumAnimation(hsValue, seat);
                    } else {
                        sendPlayedCard(seat);
                    }
                }
            } else if (seat != bottomSeat) {
                PlayingPositionRunnable runnable = new PlayingPositionRunnable(PlayingActivity.this, seat);
                new Handler().postDelayed(runnable, 200);
            }

            if (seat == bottomSeat ) {
                try {
                    if (adHelper.canPlaySound() && PreferenceManager.isSoundEnabled()) {
                        SoundManager.soundHandler.post(UserTurnSoundTask.INSTANCE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (activeDialog != null && activeDialog.isShowing()) {
                    dismissDialog(activeDialog);
                }
                highlightAvailable = true;
                // Set before redrawCards so the redraw applies the enable and dim rules to the
                // hand.
                cardsDimmed = true;
                redrawCards();
                vibrate();
                // The notification is shown only when the app is in the background or the screen
                // is locked.
                if(!isAppInForeground() || ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked()) {
                    showReloadNotification();
                }
            }

            showPlayerBadge(seat);

            if (seat == bottomSeat) {
                String trump = gameState.trumpSuit;
                boolean isDone = true;

                // With one card left it is played automatically. The exception is when the local
                // player is the bidder and hukam is still "N"; then the card is only enabled.
                if (gameState.handCards.size() == 1) {
                    if (gameState.hukam.equals("N") && bottomSeat == bidderSeat) {
                        for (int i = 0; i < gameState.handCards.size(); i++) {
                            cardViews[i].setEnabled(true);
                            cardViews[i].setColorFilter(clearColor);
                        }
                    } else {
                        selectedCard = gameState.handCards.size() - 1;
                        playCardAt(gameState.handCards.size() - 1);
                    }
                } else if (gameState.handCards.size() == 0){
                    if(gameState.hukam.equals("N")){
                        if(bottomSeat==bidderSeat){
                            showHukumAnimation(1, bottomSeat);
                        }
                    }
                } else {
                    String evalLeadSuit = cardSuit(gameState.leadSuit);
                    int checkig = 0;
                    for (int i = 0; i < gameState.handCards.size(); i++) {
                        if (cardSuit(gameState.handCards.get(i)).equals(evalLeadSuit)) {
                            checkig++;
                        }
                    }

                    // isDone is true only when every card in hand matches the lead suit: 3 of 3
                    // gives true, 2 of 3 gives false. Only then does the bidder get the hukam
                    // animation.
                    if (checkig == gameState.handCards.size()) {
                        isDone = true;
                    } else {
                        isDone = false;
                    }

                    if(gameState.hukam.equals("N")){
                        if(bottomSeat==bidderSeat && isDone == true){
                            showHukumAnimation(1, bottomSeat);
                        }
                    }
                }


                tableLayout.invalidate();
            } else {
                // cardViews holds 8 views, so a hand larger than 8 throws here and is caught by
                // the outer handler.
                for (int i = 0; i < gameState.handCards.size(); i++) {
                    cardViews[i].setColorFilter(clearColor);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Swaps each visible thrown card to its hukam image when the card string contains the hukam
     * code. cardCodes and hukamCardImages share indexes.
     */
    public final void updateThrownCardBackgrounds() {
        try {
            if (bottomCardView.getVisibility() == View.VISIBLE && bottomThrownCard.contains(gameState.hukam)) {
                for (int j = 0; j < cardCodes.length; j++) {
                    // The loop does not stop at the first match. If several codes are substrings
                    // of the card, the last one in cardCodes wins, so their order matters.
                    if (bottomThrownCard.contains(cardCodes[j])) {
                        bottomCardView.setBackgroundResource(hukamCardImages[j]);
                    }
                }
            }

            if (leftCardView.getVisibility() == View.VISIBLE && leftThrownCard.contains(gameState.hukam)) {
                for (int j = 0; j < cardCodes.length; j++) {
                    if (leftThrownCard.contains(cardCodes[j])) {
                        leftCardView.setBackgroundResource(hukamCardImages[j]);
                    }
                }
            }

            // The view named top shows the card thrown from posRight, and the view named right
            // shows posTop's card. onHukamOpened pairs the chat bubbles the same way.
            if (topCardView.getVisibility() == View.VISIBLE && rightThrownCard.contains(gameState.hukam)) {
                for (int j = 0; j < cardCodes.length; j++) {
                    if (rightThrownCard.contains(cardCodes[j])) {
                        topCardView.setBackgroundResource(hukamCardImages[j]);
                    }
                }
            }

            if (rightCardView.getVisibility() == View.VISIBLE && topThrownCard.contains(gameState.hukam)) {
                for (int j = 0; j < cardCodes.length; j++) {
                    if (topThrownCard.contains(cardCodes[j])) {
                        rightCardView.setBackgroundResource(hukamCardImages[j]);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds, but does not post, the turn notification. FLAG_AUTO_CANCEL removes it once tapped.
     */
    public final android.app.Notification buildTurnNotification(Context context, android.app.PendingIntent contentIntent) {
        // The displayed time is set 1000 ms ahead of now.
        long timeMs = System.currentTimeMillis() + 1000L; // 1 second from now
        Notification notification=null;
        android.app.Notification.Builder builder = new android.app.Notification.Builder(context);

        // From Lollipop on, a silhouette small icon is used with the logo as the large icon. Older
        // versions use the logo as the small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.shillouticon)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.loggo))
                    .setContentTitle("29 Card Game")
                    .setContentText("Take your turn...")
                    .setContentIntent(contentIntent)
                    .setWhen(timeMs);
        } else {
            builder.setSmallIcon(R.drawable.loggo)
                    .setContentTitle("29 Card Game")
                    .setContentText("Take your turn...")
                    .setContentIntent(contentIntent)
                    .setWhen(timeMs);
        }

        notification = builder.build();
        notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL; // dismissed when tapped
        return notification;
    }

    /**
     * Rebuilds the local hand: resets all 8 views, sorts handCards, assigns images and offsets,
     * then applies the enable and dim rules when cardsDimmed is set. selectedCard always returns
     * to -1.
     */
    public final void redrawCards() {
        int totalCards = gameState.handCards.size();

        for (int i = 0; i < cardViews.length; i++) {
            cardViews[i].setVisibility(View.GONE);
        }

        selectedCard = -1;

        for (ImageView card : cardViews) {
            if (card.getAnimation() != null) {
                card.clearAnimation();
            }
            card.setRotation(0.0f);
            card.bringToFront();
            tableLayout.invalidate();
            card.setVisibility(View.GONE);
        }

        tableLayout.invalidate();

        // Visibility is set from the count before sorting, so formatSortedCards must return the
        // same number of cards.
        for (int i = 0; i < gameState.handCards.size(); i++) {
            cardViews[i].bringToFront();
            cardViews[i].setVisibility(View.VISIBLE);
        }

        // Images are assigned after sorting, so view i shows sorted card i.
        gameState.handCards = formatSortedCards(gameState.handCards);

        for (int i = 0; i < gameState.handCards.size(); i++) {
            for (int j = 0; j < cardCodes.length; j++) {
                try {
                    if (gameState.handCards.get(i).contains(cardCodes[j])) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.topMargin = 0;
                        // The negative left margin makes neighbouring cards overlap.
                        params.leftMargin = (int) getResources().getDimension(R.dimen._minus16sdp);
                        cardViews[i].setLayoutParams(params);
                        cardViews[i].setImageResource(cardImages[j]);
                        cardViews[i].setColorFilter(clearColor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        int screenWidth_2 = AppDialogs.screenWidth;

        if (gameState.handCards.size() > 0) {
            // The hand's vertical offset is 31% of screen width, e.g. 0.31 * 1920 = 595.2.
            bottomOffsetY = 0.31f * screenWidth_2;
            int cardSize = gameState.handCards.size();
            cardOffsets = new float[cardSize];
            // getWidth() is 0 until the layout has been measured, so a redraw before the first
            // layout pass sets every offset to 0.
            float total = 0.46f * myCardsLayout.getWidth();
            float scale = 0.8f;
            cardOffsets[0] = -total;
            float temp = cardOffsets[0];
            // Worked example for a 1000 px wide myCardsLayout. With 8 cards, total is 460 and mid
            // is 3, and the offsets come out as -460, -368, -266.8, -165.6, 92, 184, 276, 368.
            // Three cards raise mid to 1 and scale to 0.6, giving -460, -276, 92. Two cards give
            // -460, 460. One card leaves only -460.
            int mid = (cardSize / 2) - 1;
            if (mid == 0) {
                mid = 1;
                scale = 0.6f;
            }
            if (cardSize == 2) {
                mid = 0;
                temp = total;
                scale = 1.0f;
            }
            Log.e("PlayingActivity", "RedrawCards: total " + total + " temp " + temp + " mid " + mid);
            // Offsets shrink towards the middle card, then grow again on the other side
            for (int a = 1; a < cardOffsets.length; a++) {
                // Left of mid the scale drops by 0.22 per card over the negative total. At mid it
                // restarts from 0 over the positive total and then climbs by 0.2 per card.
                cardOffsets[a] = temp * scale;
                if (a < mid) {
                    scale -= 0.22f;
                } else {
                    if (a == mid) {
                        scale = 0.0f;
                        temp = total;
                    }
                    scale += 0.2f;
                }
            }
            Log.e("PlayingActivity", "RedrawCards: x " + Arrays.toString(cardOffsets) + " y " + bottomOffsetY);
        }

        // Cards containing the hukam code get the hukam image, replacing the normal one set above.
        if (!gameState.hukam.equals("N")) {
            for (int i = 0; i < gameState.handCards.size(); i++) {
                for (int j = 0; j < cardCodes.length; j++) {
                    if (gameState.handCards.get(i).contains(gameState.hukam) && gameState.handCards.get(i).contains(cardCodes[j])) {
                        try {
                            cardViews[i].setImageResource(hukamCardImages[j]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        if (cardsDimmed) {
            int playedCount = cardsByPlayer.size();
            for (int a = 0; a < gameState.handCards.size(); a++) {
                try {
                    // With no cards on the trick, only the bidder is restricted, and only while
                    // hukam is "N". Cards containing cardSuit(leadSuit) are disabled and dimmed;
                    // the rest stay playable.
                    if (gameState.trickCards.size() == 0) {
                        String handCard = gameState.leadSuit;
                        if (bottomSeat == bidderSeat) {
                            String hukam = gameState.hukam;
                            String currentSuit = cardSuit(handCard);
                            if (gameState.hukam.equals("N")) {
                                if (gameState.handCards.get(a).contains(currentSuit)) {
                                    cardViews[a].setColorFilter(dimColor);
                                    cardViews[a].setEnabled(false);
                                } else {
                                    cardViews[a].setEnabled(true);
                                    cardViews[a].setColorFilter(clearColor);
                                }
                            } else {
                                cardViews[a].setEnabled(true);
                                cardViews[a].setColorFilter(clearColor);
                            }
                        } else {
                            cardViews[a].setEnabled(true);
                            cardViews[a].setColorFilter(clearColor);
                        }
                    } else {
                        String currentSuit = gameState.leadSuit;
                        // Once the trick has cards, hasFollowSuit() limits play to cards
                        // containing trumpSuit. Otherwise every card is enabled.
                        if (hasFollowSuit()) {
                            if (gameState.handCards.get(a).contains(gameState.trumpSuit)) {
                                cardViews[a].setEnabled(true);
                                cardViews[a].setColorFilter(clearColor);
                            } else {
                                cardViews[a].setEnabled(false);
                                cardViews[a].setColorFilter(dimColor);
                            }
                        } else {
                            cardViews[a].setEnabled(true);
                            cardViews[a].setColorFilter(clearColor);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tableLayout.invalidate();
        } else {
            try {
                for (int h = 0; h < gameState.handCards.size(); h++) {
                    cardViews[h].setColorFilter(clearColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Cards are brought to front in index order, so each card draws over the one before it.
        for (int k = 0; k < gameState.handCards.size(); k++) {
            try {
                cardViews[k].bringToFront();
                cardViews[k].setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        tableLayout.invalidate();
    }

    /**
     * Removes only the first card equal to message1 from that seat's list, so a duplicate loses
     * just one copy. bottomSeat, unknown seats and cards not found are ignored.
     */
    public final void removeCardFromHand(String message1, int moveSeat) {

        String s = "remove...card = "+message1+" sosyo.LeftCardsArray = "+gameState.leftCards;

        if (moveSeat == leftSeat) {

            for (int i = 0; i < gameState.leftCards.size(); i++) {
                if (message1.equals(gameState.leftCards.get(i))) {
                    gameState.leftCards.remove(i);
                    break;
                }
            }

        } else if (moveSeat == posRight) {

            for (int i = 0; i < gameState.rightCards.size(); i++) {
                if (message1.equals(gameState.rightCards.get(i))) {
                    gameState.rightCards.remove(i);
                    break;
                }
            }
        } else if (moveSeat == posTop) {

            for (int i = 0; i < gameState.topCards.size(); i++) {
                if (message1.equals(gameState.topCards.get(i))) {
                    gameState.topCards.remove(i);
                    break;
                }
            }
        }

        }

    /**
     * Back press is consumed without calling super, so the back button does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Always reports the message as handled once handleUiMessage returns.
     */
    public boolean handleMessage(Message msg) {
        handleUiMessage(msg);
        return true;
    }


}
