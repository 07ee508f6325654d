package com.welritia.twentyninecardgameoffline;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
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
import app.callbacks.GameFonts;
import app.callbacks.HideTrumpRunnable;
import app.callbacks.MagicBoxClickListener;
import app.callbacks.NextTurnTask;

import app.dialogs.AppDialogs;
import app.dialogs.FontHolder;
import app.dialogs.SoundManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import utils.CircularImageView;
import utils.CircularProgress;
import utils.PreferenceManager;

public class PlayingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * The handler is static, so every instance of this activity shares it. It is created lazily
     * with the no-argument Handler, which binds to the looper of the calling thread, so the first
     * call that creates it must run on the main thread.
     */
    public static Handler uiHandler;
    public SoundManager adHelper;
    public Animation blinkAnimation;
    public ConstraintLayout trumpPanel;
    public View bottomUserView;
    public View topPlayerArea;
    public View leftPlayerArea;
    public View rightPlayerArea;
    public CircularImageView avatarBottom;
    public CircularImageView topUserImage;
    public CircularImageView leftUserImage;
    public FrameLayout timerFrame;
    public CircularImageView rightUserImage;
    public ConstraintLayout timerListLayout;
    public TextView bottomBidLabel;
    public TextView bonusTimerText;
    public TextView bottomScoreLabel;
    public LinearLayout pickBox;
    public LinearLayout bidBox;
    public LinearLayout totBox;
    public ImageView selfSeatImage;
    public ImageView leftSeatImage;
    public ImageView topSeatImage;
    public ImageView discardImage;
    public int cardone;
    public TextView bottomUserName;
    public int cardtwo;
    public TextView card2tv;
    public int cardthree;
    public TextView card1tv;
    public TextView card3tv;
    public ConstraintLayout tableLayout;
    public Button primaryButton;
    public Button secondaryButton;
    public CircularProgress bottomProgress;
    public ImageView topCardView;
    public CircularProgress progressBottom;
    public Animation hukamRotateAnimation;
    public ImageView rightCardView;
    public CircularProgress leftProgress;
    public Button tertiaryButton;
    public TextView bottomMessage;
    public ImageView leftCardView;
    public CircularProgress leftProgress2;
    public TextView chatBoxLeft;
    public ImageView bottomCardView;
    public ImageView bottomAvatar;
    public TextView chatBoxRight;
    public ImageView bidIcon;
    public TextView chatBoxTop;
    public ImageView bottomBadge;
    public ImageView bottomCard;
    public ImageView animatedCard;
    public ImageView bidIconA;
    public ImageView dealMarker;
    public ImageView bidIconB;
    public ImageView leftBidIcon;
    public ImageView bidIconC;
    public Dialog activeDialog;
    public ImageView cardImageLeft;
    public ImageView bidIconD;
    public ImageView rightBidIcon;
    public ImageView bottomUserBootAmount;
    public ImageView bottomBidIcon;
    public ImageView chipIcon2;
    public TextView bottomUserBid;
    public ImageView chipIcon3;
    public ImageView chipIcon4;
    public FontHolder appFonts;
    public TextView dialogMessage;

    public ImageView[] cards = new ImageView[8];
    public boolean gameIsOn = false;
    // this will be same order as cards will be dealing
    public int[] cardsOrder = {7, 8, 12, 13, 9, 10, 14, 11};
    /**
     * Seats are numbered 1 to 4, and other methods use 0 to mean no seat.
     */
    public int bottomSeat = 1;
    public int leftSeat = 2;
    public int rightSeat = 3;
    public int topSeat = 4;
    /**
     * This is the base duration for animations in milliseconds, and the card flights in
     * showHukumAnimation run 100 ms shorter.
     */
    public long animDuration = 400;

    public HashMap<String, String> gameOfflineData = new HashMap<String, String>();
    public ArrayList<HashMap<String, String>> chatList = new ArrayList<HashMap<String, String>>();
    public AppDialogs gameConfig = AppDialogs.getInstance();
    public TextView[] bonusAmountLabels = new TextView[4];
    public TextView[] bonusStatusLabels = new TextView[4];
    /**
     * This array is paired by index with bidTimeouts and the label arrays, so all four must have
     * at least four entries. Row 4, for example, reads "800 Chips" against 5 * 60000 = 300000 ms.
     */
    public long[] chipValues = {100, 200, 400, 800};
    public long[] bidTimeouts = {1 * 60000, 2 * 60000, 3 * 60000, 5 * 60000};
    public Random random = new Random();
    /**
     * This holds one text entry per seat: "0" before a bid, then a number or "Pass".
     */
    public String[] bidHistory = {"0", "0", "0", "0"};
    public int highestBid = 0;
    public int bidderSeat = 0;
    public int roundCounter = 0;
    /**
     * This counts consecutive passes and is reset to 0 by any bid that raises highestBid.
     */
    public int bidPasses = 0;
    public HashMap<String, String> roundData = new HashMap<String, String>();

    /**
     * The four rows are found by resource name, tv_timer_1..4 and tv_chips_1..4, so the layout
     * must define all eight ids. A missing id makes findViewById return null, and the next
     * setTextSize throws.
     */
    public final void initTimerViews() {

        timerFrame = (FrameLayout) findViewById(R.id.frm_timer);
        timerListLayout = (ConstraintLayout) findViewById(R.id.frm_timer_list);
        timerFrame.setOnClickListener(new MagicBoxClickListener(PlayingActivity.this));


        bonusTimerText = (TextView) findViewById(R.id.tv_bonus_timer);
        bonusTimerText.setTypeface(GameFonts.poetsenFont, Typeface.BOLD);

        // The list starts hidden and is raised now, so it draws above the table when shown.
        timerListLayout.setVisibility(View.INVISIBLE);
        timerListLayout.bringToFront();
        timerListLayout.invalidate();

        for (int i = 0; i < bonusAmountLabels.length; i++) {

            bonusAmountLabels[i] = (TextView) findViewById(getResources().getIdentifier("tv_timer_" + (i + 1), "id",
                    getPackageName()));

            bonusStatusLabels[i] = (TextView) findViewById(getResources().getIdentifier("tv_chips_" + (i + 1), "id",
                    getPackageName()));

            bonusAmountLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig
                    .scaleHeight(20f));

            bonusAmountLabels[i].setTypeface(GameFonts.poetsenFont, Typeface.BOLD);

            bonusStatusLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig
                    .scaleHeight(20f));

            bonusStatusLabels[i].setTypeface(GameFonts.poetsenFont, Typeface.BOLD);

            bonusStatusLabels[i].setText(String.format("%s Chips", chipValues[i]));

            bonusAmountLabels[i].setText(String.format("%s", formatElapsedTime(bidTimeouts[i])));

            bonusAmountLabels[i].setBackgroundResource(R.drawable.bgtimer);

        }

    }

    /**
     * This picks three distinct indices in [0, 26), so playerNames and avatarIds need at least 26
     * entries. cardone fills the left seat and card1tv, cardtwo fills the top seat and card2tv,
     * and cardthree fills the right seat and card3tv.
     */
    public final void refreshPlayerCards() {
        // pick three different opponents

        cardone = random.nextInt(26);
        card1tv.setText(String.format("%s", AppDialogs.playerNames[cardone]));

        try {
            leftUserImage.setImageResource(AppDialogs.avatarIds[cardone]);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The loop draws again until the index differs from the ones already taken, so no opponent
        // appears twice.
        do {
            cardtwo = random.nextInt(26);
        } while (cardtwo == cardone);

        card2tv.setText(String.format("%s", AppDialogs.playerNames[cardtwo]));

        topUserImage.setImageResource(AppDialogs.avatarIds[cardtwo]);

        do {

            cardthree = random.nextInt(26);

        } while ((cardtwo == cardthree) || (cardthree == cardone));

        card3tv.setText(String.format("%s", AppDialogs.playerNames[cardthree]));
        try {
            rightUserImage.setImageResource(AppDialogs.avatarIds[cardthree]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // no stored picture: show the avatar, else the stored picture
        if (PreferenceManager.getUserPicture().equals("")) {
            avatarBottom.setImageResource(PreferenceManager.getAvatarImage());
        } else {
            Bitmap b = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
            // resize this bitmap
            try {
                // The picture is forced to 256 x 256 without filtering, so its aspect ratio is not
                // kept. If scaling throws, the unscaled bitmap is used instead.
                b = Bitmap.createScaledBitmap(b, 256, 256, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                avatarBottom.setImageBitmap(b);
            } catch (Exception e) {
                avatarBottom.setImageResource(PreferenceManager
                        .getAvatarImage());
                e.printStackTrace();
            }
        }

        bottomUserName.setText(String.format("%s", PreferenceManager.getUserName()));

    }

    /**
     * Only the seat values 1 to 4 do anything, and the card argument is used only for the bottom
     * seat. Each of the other seats flies animatedCard off in 300 ms (animDuration minus 100)
     * while shrinking it to 60% about its centre. The move for the right seat goes up and ends by
     * showing leftBidIcon, and the move for the top seat goes right and ends by showing
     * rightBidIcon.
     */
    public final void showHukumAnimation(int seat, int card) {
        // This cancels a flight that is still running, so its end callback does not fire on top of
        // the new one.
        if (animatedCard.getAnimation() != null) animatedCard.clearAnimation();
        animatedCard.setAnimation(null);
        if (seat == leftSeat) {
            // move to the left seat
            AnimationSet animSet = new AnimationSet(true);

            // The horizontal distance is 55% of screenHeight; with screenHeight at 1080 this is
            // -594 px.
            float toX = -(AppDialogs.screenHeight * 0.55f), toY = 0.0f;

            Log.e("PlayingActivity", "ShowHukumAnimation: left toX " + toX + " toY " + toY);

            TranslateAnimation translate = new TranslateAnimation(0.0f, toX, 0.0f, toY);
            translate.setDuration(animDuration - 100L);
            animSet.addAnimation(translate);
            ScaleAnimation scale = new ScaleAnimation(1, 0.6f, 1, 0.6f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(animDuration - 100L);
            animSet.addAnimation(scale);

            // Without fill-after the card jumps back to its start when the animation ends, which
            // is why the end callback hides it.
            animSet.setFillAfter(false);
            // The target seat is raised above its siblings, so the flying card is not drawn
            // underneath it.
            leftPlayerArea.bringToFront();
            tableLayout.invalidate();
            tableLayout.invalidate();

            animatedCard.setVisibility(View.VISIBLE);

            // Start animations
            animatedCard.startAnimation(animSet);
            animSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animatedCard.setVisibility(View.GONE);
                    cardImageLeft.setVisibility(View.VISIBLE);
                    try {
                        cardImageLeft.startAnimation(hukamRotateAnimation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else if (seat == rightSeat) {
            // move to the top seat
            AnimationSet animSet = new AnimationSet(true);

            float toX = 0.0f, toY = -(AppDialogs.screenWidth * 0.55f);

            Log.e("PlayingActivity", "ShowHukumAnimation: top toX " + toX + " toY " + toY);

            TranslateAnimation translate = new TranslateAnimation(0.0f, toX, 0.0f, toY);
            translate.setDuration(animDuration - 100L);
            animSet.addAnimation(translate);
            ScaleAnimation scale = new ScaleAnimation(1, 0.6f, 1, 0.6f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(animDuration - 100L);
            animSet.addAnimation(scale);

            animSet.setFillAfter(false);
            topPlayerArea.bringToFront();
            tableLayout.invalidate();
            tableLayout.invalidate();

            animatedCard.setVisibility(View.VISIBLE);

            // Start animations
            animatedCard.startAnimation(animSet);
            animSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animatedCard.setVisibility(View.GONE);
                    leftBidIcon.setVisibility(View.VISIBLE);
                    if (hukamRotateAnimation != null)
                        leftBidIcon.startAnimation(hukamRotateAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else if (seat == topSeat) {
            // move to the right seat
            AnimationSet animSet = new AnimationSet(true);

            float toX = (AppDialogs.screenHeight * 0.55f), toY = 0.0f;

            Log.e("PlayingActivity", "ShowHukumAnimation: right toX " + toX + " toY " + toY);

            TranslateAnimation translate = new TranslateAnimation(0.0f, toX, 0.0f, toY);
            translate.setDuration(animDuration - 100L);
            animSet.addAnimation(translate);
            ScaleAnimation scale = new ScaleAnimation(1, 0.6f, 1, 0.6f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(animDuration - 100L);
            animSet.addAnimation(scale);

            animSet.setFillAfter(false);
            rightPlayerArea.bringToFront();
            tableLayout.invalidate();

            animatedCard.setVisibility(View.VISIBLE);

            // Start animations
            animatedCard.startAnimation(animSet);
            animSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animatedCard.setVisibility(View.GONE);
                    rightBidIcon.setVisibility(View.VISIBLE);
                    rightBidIcon.startAnimation(hukamRotateAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else if (seat == bottomSeat) {
            animateCardToTable(card);
        }


    }


    /**
     * The bid is either "Pass" or a decimal string, and parseInt throws on anything else. With
     * highestBid at 17, a bid of "17" is recorded as a pass and bidPasses goes up by one. A bid of
     * "18" makes 18 the highest bid, gives the bottom seat the bid, and resets bidPasses to 0.
     */
    public final void handleBid(String bid) {


        adHelper.playButtonClick();

        if (!bid.equals("Pass")) {
            if (highestBid >= Integer.parseInt(bid)) {
                // not above the highest bid, pass
                bidPasses++;
                bid = "Pass";
            } else {
                bidPasses = 0;
                bidderSeat = bottomSeat;
                highestBid = Integer.parseInt(bid);
            }
        } else bidPasses++;

        // The bottom player's entry always goes in index 0, and it holds the bid after any rewrite
        // to "Pass", not the value that was passed in.
        bidHistory[0] = bid;

        int[] endPoint = new int[2];
        bottomUserBid.getLocationOnScreen(endPoint);


        int[] startPoint = new int[2];
        bottomUserView.getLocationOnScreen(startPoint);


        throwCard(startPoint[0], startPoint[1], endPoint[0], endPoint[1], bottomSeat, bid);

        int roundSeat = bottomSeat;
        if (uiHandler == null) uiHandler = new Handler();
        // The turn moves on 1500 ms after the bid is thrown, and the task receives the seat that
        // just bid.
        uiHandler.postDelayed(new NextTurnTask(PlayingActivity.this, roundSeat), 1500);

    }


    /**
     * Every seat indicator is cleared and hidden first, so at most one blinks afterwards. The
     * mapping is bottom to bottomBadge, left to bottomCard, right to bottomAvatar and top to
     * bidIcon. bidIconA to bidIconD are only hidden here, never shown.
     */
    public final void showPlayerBadge(int seat) {
        if (bottomAvatar.getAnimation() != null)
            bottomAvatar.clearAnimation();
        if (bottomBadge.getAnimation() != null)
            bottomBadge.clearAnimation();

        if (bottomCard.getAnimation() != null)
            bottomCard.clearAnimation();
        if (bidIcon.getAnimation() != null)
            bidIcon.clearAnimation();
        if (bidIconC.getAnimation() != null)
            bidIconC.clearAnimation();

        if (bidIconA.getAnimation() != null)
            bidIconA.clearAnimation();
        if (bidIconB.getAnimation() != null)
            bidIconB.clearAnimation();
        if (bidIconD.getAnimation() != null)
            bidIconD.clearAnimation();


        bottomAvatar.setVisibility(View.GONE);
        bottomBadge.setVisibility(View.GONE);
        bottomCard.setVisibility(View.GONE);
        bidIcon.setVisibility(View.GONE);
        bidIconC.setVisibility(View.GONE);
        bidIconA.setVisibility(View.GONE);
        bidIconB.setVisibility(View.GONE);
        bidIconD.setVisibility(View.GONE);


        if (seat == bottomSeat) {
            bottomBadge.setVisibility(View.VISIBLE);
            bottomBadge.startAnimation(blinkAnimation);
        } else if (seat == leftSeat) {
            bottomCard.setVisibility(View.VISIBLE);
            bottomCard.startAnimation(blinkAnimation);
        } else if (seat == rightSeat) {
            bottomAvatar.setVisibility(View.VISIBLE);
            bottomAvatar.startAnimation(blinkAnimation);
        } else if (seat == topSeat) {
            bidIcon.setVisibility(View.VISIBLE);
            bidIcon.startAnimation(blinkAnimation);
        } else {
            if (bottomAvatar.getAnimation() != null)
                bottomAvatar.clearAnimation();
            if (bottomBadge.getAnimation() != null)
                bottomBadge.clearAnimation();

            if (bottomCard.getAnimation() != null)
                bottomCard.clearAnimation();
            if (bidIcon.getAnimation() != null)
                bidIcon.clearAnimation();
            if (bidIconC.getAnimation() != null)
                bidIconC.clearAnimation();

            if (bidIconA.getAnimation() != null)
                bidIconA.clearAnimation();
            if (bidIconB.getAnimation() != null)
                bidIconB.clearAnimation();
            if (bidIconD.getAnimation() != null)
                bidIconD.clearAnimation();


            bottomAvatar.setVisibility(View.GONE);
            bottomBadge.setVisibility(View.GONE);
            bottomCard.setVisibility(View.GONE);
            bidIcon.setVisibility(View.GONE);
            bidIconC.setVisibility(View.GONE);
            bidIconA.setVisibility(View.GONE);
            bidIconB.setVisibility(View.GONE);
            bidIconD.setVisibility(View.GONE);

            leftProgress.setVisibility(View.GONE);
            leftProgress2.setVisibility(View.GONE);

            progressBottom.setVisibility(View.GONE);


            bottomProgress.setVisibility(View.GONE);
            progressBottom.setValue(0);

            bottomProgress.setValue(0);

            leftProgress.setValue(0);
            leftProgress2.setValue(0);
            topPlayerArea.invalidate();
            rightPlayerArea.invalidate();
            leftPlayerArea.invalidate();
            rightPlayerArea.invalidate();
        }


    }


    /**
     * Sorts the cards by suit, each suit from higher to lower
     */

    public final ArrayList<String> formatSortedCards(ArrayList<String> cards) {
        ArrayList<String> formatedCards = new ArrayList<>();
        try {
            Collections.sort(cards);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Spades, always from higher to lower
        ArrayList<Integer> tempCards = new ArrayList<>();

        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).startsWith("S")) {
                int num = Integer.valueOf(cards.get(i).replace("-", "").replace("S", ""));
                tempCards.add(num);
            }
        }

        try {
            Collections.sort(tempCards);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.reverse(tempCards);
        // now put them back in order
        for (int i = 0; i < tempCards.size(); i++) {
            // convert back to text
            String txt = String.valueOf(tempCards.get(i));
            // This rebuilds the text from the number. Three digits become "xx-y" (102 gives
            // "10-2") and two digits become "x-y" (91 gives "9-1"). Each card must therefore carry
            // two or three digits once its hyphens are gone. A single digit, or a leading zero
            // that the integer drops, makes charAt(1) throw here.
            if (txt.length() == 3) {
                String s1 = txt.substring(0, 2);
                String s2 = "" + txt.charAt(2);
                txt = s1 + "-" + s2;
            }
            else
                txt = "" + txt.charAt(0) + "-" + txt.charAt(1);

            formatedCards.add("S-" + txt);
        }

        // now Flowers
        tempCards = new ArrayList<>();

        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).startsWith("F")) {
                int num = Integer.valueOf(cards.get(i).replace("-", "").replace("F", ""));
                tempCards.add(num);
            }
        }

        try {
            Collections.sort(tempCards);
            Collections.reverse(tempCards);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // now put them back in order
        for (int i = 0; i < tempCards.size(); i++) {
            // convert back to text
            String txt = String.valueOf(tempCards.get(i));
            if (txt.length() == 3) {
                String s1 = txt.substring(0, 2);
                String s2 = "" + txt.charAt(2);
                txt = s1 + "-" + s2;
            }
            else
                txt = "" + txt.charAt(0) + "-" + txt.charAt(1);

            formatedCards.add("F-" + txt);
        }


        // Leaves
        tempCards = new ArrayList<>();

        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).startsWith("L")) {
                int num = Integer.valueOf(cards.get(i).replace("-", "").replace("L", ""));
                tempCards.add(num);
            }
        }

        try {
            Collections.sort(tempCards);
            Collections.reverse(tempCards);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // now put them back in order
        for (int i = 0; i < tempCards.size(); i++) {
            // convert back to text
            String txt = String.valueOf(tempCards.get(i));
            if (txt.length() == 3) {
                String s1 = txt.substring(0, 2);
                String s2 = "" + txt.charAt(2);
                txt = s1 + "-" + s2;
            }
            else
                txt = "" + txt.charAt(0) + "-" + txt.charAt(1);

            formatedCards.add("L-" + txt);
        }

        // Keruns
        tempCards = new ArrayList<>();

        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).startsWith("K")) {
                int num = Integer.valueOf(cards.get(i).replace("-", "").replace("K", ""));
                tempCards.add(num);
            }
        }

        try {
            Collections.sort(tempCards);
            Collections.reverse(tempCards);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // now put them back in order
        for (int i = 0; i < tempCards.size(); i++) {
            // convert back to text
            String txt = String.valueOf(tempCards.get(i));
            if (txt.length() == 3) {
                String s1 = txt.substring(0, 2);
                String s2 = "" + txt.charAt(2);
                txt = s1 + "-" + s2;
            }
            else
                txt = "" + txt.charAt(0) + "-" + txt.charAt(1);

            formatedCards.add("K-" + txt);
        }


        return formatedCards;
    }


    /**
     * Opponent names go back to "Invite" and every seat overlay, card and badge is hidden or
     * stopped.
     */
    public final void resetRound2() {
        // clear data and reset the round for a new game
        roundData.clear();
        chatList.clear();
        card2tv.setText(String.format("%s", "Invite"));
        card3tv.setText(String.format("%s", "Invite"));
        card1tv.setText(String.format("%s", "Invite"));
        bottomUserBootAmount.setVisibility(View.INVISIBLE);

        chipIcon2.setVisibility(View.INVISIBLE);
        chipIcon3.setVisibility(View.INVISIBLE);
        chipIcon4.setVisibility(View.INVISIBLE);
        progressBottom.setVisibility(View.GONE);
        leftProgress2.setVisibility(View.GONE);
        bottomProgress.setVisibility(View.GONE);
        leftProgress.setVisibility(View.GONE);
        selfSeatImage.setVisibility(View.VISIBLE);
        topSeatImage.setVisibility(View.INVISIBLE);
        leftSeatImage.setVisibility(View.INVISIBLE);
        discardImage.setVisibility(View.INVISIBLE);


        // The offline data is given a new map rather than cleared, so anything still holding the
        // old map keeps its contents.
        gameOfflineData = new HashMap<String, String>();

        // stop all animations
        showPlayerBadge(0);
        if (animatedCard.getAnimation() != null) animatedCard.clearAnimation();
        if (dealMarker.getAnimation() != null) dealMarker.clearAnimation();
        animatedCard.setVisibility(View.GONE);
        dealMarker.setVisibility(View.GONE);

        if (cardImageLeft.getAnimation() != null) cardImageLeft.clearAnimation();
        if (leftBidIcon.getAnimation() != null) leftBidIcon.clearAnimation();
        if (rightBidIcon.getAnimation() != null) rightBidIcon.clearAnimation();
        if (bottomBidIcon.getAnimation() != null) bottomBidIcon.clearAnimation();

        leftCardView.setVisibility(View.GONE);
        rightCardView.setVisibility(View.GONE);
        topCardView.setVisibility(View.GONE);
        bottomCardView.setVisibility(View.GONE);

        cardImageLeft.setVisibility(View.GONE);
        bottomBidIcon.setVisibility(View.GONE);
        leftBidIcon.setVisibility(View.GONE);
        rightBidIcon.setVisibility(View.GONE);

        clearCardAnimations();
    }


    /**
     * Only state 1 does anything. The bottom seat gets the trump panel showing only totBox and
     * bottomMessage. The other seats get a chat box, with the right seat using chatBoxTop and the
     * top seat using chatBoxRight, the same swap as in showHukumAnimation.
     */
    public final void showTrumpPanel(int state, int seat) {

        if (state == 1) {

            if (seat == bottomSeat) {
                trumpPanel.setVisibility(View.VISIBLE);
                trumpPanel.bringToFront();

                bidBox.setVisibility(View.GONE);
                pickBox.setVisibility(View.GONE);
                totBox.setVisibility(View.VISIBLE);
                bottomMessage.setVisibility(View.VISIBLE);

            } else if (seat == leftSeat) {

                chatBoxLeft.setVisibility(View.VISIBLE);

            } else if (seat == rightSeat) {

                chatBoxTop.setVisibility(View.VISIBLE);

            } else if (seat == topSeat) {

                chatBoxRight.setVisibility(View.VISIBLE);

            }
            // bring its chat to front
            if (seat == leftSeat) {
                chatBoxLeft.bringToFront();
            } else if (seat == rightSeat) {
                chatBoxTop.bringToFront();
            } else if (seat == topSeat) {
                chatBoxRight.bringToFront();
            } else if (seat == bottomSeat) {
                bottomMessage.bringToFront();
            }

            tableLayout.invalidate();
            if (uiHandler == null) {
                uiHandler = new Handler();
            }
            // HideTrumpRunnable is posted 3000 ms later with the same seat, so a second call
            // within that time posts a second hide.
            uiHandler.postDelayed(new HideTrumpRunnable(this, seat), 3000);
        }
    }


}
