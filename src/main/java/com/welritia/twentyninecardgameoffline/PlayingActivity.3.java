package com.welritia.twentyninecardgameoffline;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.text.MessageBuilder;
import card.bot.GameState;
import app.callbacks.AlertButtonListener;
import app.callbacks.PlayingActivityShowViews;
import app.callbacks.PlayingActivityDelayedCall;
import app.callbacks.PlayingResetRunnable;
import app.callbacks.BaseActivity;
import app.callbacks.ExitAppClickListener;

import app.dialogs.SoundManager;
import app.dialogs.AppDialogs;
import org.json.JSONObject;

import utils.CircularImageView;
import utils.FlipImageView;
import utils.PreferenceManager;

public class PlayingActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * This Handler is static and shared by every instance of the activity.
     */
    public static Handler uiHandler = null;

    public Dialog activeDialog;

    public Dialog alertDialog;

    /**
     * These are the on-screen slots for the local hand. Index i shows playerCards.get(i), so the
     * hand must not exceed 8 cards.
     */
    public ImageView[] cardViews = new ImageView[8];

    /**
     * Per-slot horizontal offsets, parallel to cardViews, used to slide a card toward the table.
     */
    public float[] cardOffsets = new float[8];

    public boolean canPlayCard = true;

    /**
     * -1 means no card is selected.
     */
    public int selectedIndex = -1;

    public boolean roundStarted = false;

    public int[] cardOrder = {7, 8, 12, 13, 9, 10, 14, 11};

    public boolean biddingOpen = false;

    public int bootStep = 0;

    public boolean cardsDimmed = false;

    public boolean leadPlayed = false;

    public boolean canDeal = true;

    public boolean turnActive = false;

    public float bottomOffsetY;

    public ImageView animatedCard;

    public ImageView bottomCard;

    public TextView bottomScoreView;

    public TextView scoreLabel;

    public ImageView bottomBidIcon;

    public ImageView bidIconD;

    public Button passButton;

    public Button bidButton17;

    public Button bidButton16;

    public TextView bidCountA;

    public ImageView infoIcon;

    public ImageView endImage;

    public ImageView bottomBadge;

    public CircularImageView rightUserImage;

    public ImageView discardImage;

    public ImageView leftCardView;

    public ImageView cardImageLeft;

    public TextView bidderName;

    public TextView chatBoxLeft;

    public ImageView bottomCardView;

    public ImageView rightWinnerAnim;

    public ImageView leftWinnerAnim;

    public TextView roundNumber;

    public ConstraintLayout tableLayout;

    public View bottomUserView;

    /**
     * Seat numbers 1 to 4 for the local, right, left and top positions. Seats 1 and 3 form team A,
     * and 2 and 4 form team B.
     */
    public int bottomSeat = 1;

    public int posRight = 2;

    public int leftSeat = 3;

    public int posTop = 4;

    public long animDuration = 400L;

    /**
     * A semi-transparent grey filter marks cards that may not be played. clearColor removes it.
     */
    public int dimColor = Color.argb(150, 77, 77, 77);

    public int clearColor = Color.argb(0, 0, 0, 0);

    /**
     * "N" means no trump mode. Mode "K" enables sending the hukam show state.
     */
    public String trumpMode = "N";

    public AppDialogs gameConfig = AppDialogs.getInstance();

    public ImageView topCardView;

    public FlipImageView backCardView;

    public ImageView rightCardView;

    public ImageView leftCardLeftView;

    public ImageView playerFourCard;

    public ImageView playerSevenCard;

    public FrameLayout timerFrame;

    public ImageView bidIconC;

    public ImageView bidIconE;

    public CheckBox soundCheckBox;

    public CheckBox vibrateCheckBox;

    public Animation hukamRotateAnimation;

    public GameState gameState = new GameState();

    public int playerThreeTricks = 0;

    public int playerFourTricks = 0;

    public int playerOneTricks = 0;

    public int pendingCount = 0;

    public int bidCount = 0;

    public int bidA = 0;

    public int bidB = 0;

    public String[] bidHistory = new String[]{"0", "0", "0", "0"};

    public int bidderSeat = 0;

    public int roundNumber2 = 0;

    /**
     * Sends the opened hukam (trump) card and returns it to the bidder's hand.
     */
    public final void sendHukamCard(int seat) {
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("seat", seat);
            mainObj.put("hseat", this.bidderSeat);
            mainObj.put("hukam", cardSuit(this.gameState.hukamCard));
            mainObj.put("card", this.gameState.hukamCard);
            mainObj.put("cseat", this.gameState.currentSeat);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", mainObj);
            jsonObject.put("en", "OHC");
            // The hukam card goes back to the bidder's list, chosen by bidderSeat. The seat
            // argument only appears in the payload. A bidderSeat matching none of the four
            // positions adds the card nowhere.
            int hukamSeat = this.bidderSeat;
            if (hukamSeat == this.bottomSeat) {
                this.gameState.playerCards.add(this.gameState.hukamCard);
            } else if (hukamSeat == this.posRight) {
                this.gameState.seat2Cards.add(this.gameState.hukamCard);
            } else if (hukamSeat == this.leftSeat) {
                this.gameState.seat3Cards.add(this.gameState.hukamCard);
            } else if (hukamSeat == this.posTop) {
                this.gameState.seat4Cards.add(this.gameState.hukamCard);
            }
            jsonObject.toString();
            dispatchHukamCard(jsonObject.toString());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Lets a bot seat pick a card and sends it as a thrown card.
     */
    public final void playBotCard(int seat) {
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("seat", seat);
            int hukamShow = hukamShowState(seat);
            String card = this.gameState.botPlayer.chooseCard(seat);
            // A trump played off the lead suit means the seat has no card of the lead suit left
            if (!this.gameState.leadSuit.equals(cardSuit(card)) && cardSuit(card).equals(this.gameState.trumpSuit)) {
                if (seat == this.bottomSeat) {
                    markSuit(this.gameState.seat1MissingSuits, this.gameState.leadSuit);
                } else if (seat == this.posRight) {
                    markSuit(this.gameState.seat2MissingSuits, this.gameState.leadSuit);
                } else if (seat == this.posTop) {
                    markSuit(this.gameState.seat4MissingSuits, this.gameState.leadSuit);
                } else if (seat == this.leftSeat) {
                    markSuit(this.gameState.seat3MissingSuits, this.gameState.leadSuit);
                }
            }
            mainObj.put("card", card);
            // "hs" and a revealed "hukam" are sent only in trump mode "K" while no trump suit has
            // been set yet. Otherwise the payload always says hs 0 and hukam "N".
            if (this.trumpMode.equals("K") && this.gameState.trumpSuit.equals("N")) {
                mainObj.put("hs", hukamShow);
                if (hukamShow == 1) {
                    mainObj.put("hukam", cardSuit(card));
                } else {
                    mainObj.put("hukam", "N");
                }
            } else {
                mainObj.put("hs", 0);
                mainObj.put("hukam", "N");
            }
            // When no suit has been led yet ("N"), this card leads, so its own suit becomes the
            // current suit.
            if (this.gameState.leadSuit.equals("N")) {
                mainObj.put("cs", cardSuit(card));
            } else {
                mainObj.put("cs", this.gameState.leadSuit);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", mainObj);
            jsonObject.put("en", "TOC");
            jsonObject.toString();
            dispatchThrowCard(jsonObject.toString());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void showAlertDialog(Activity activity, boolean z, boolean z2, String str, String str2) {
        this.alertDialog = new Dialog(activity, R.style.Theme_Transparent);
        // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
        this.alertDialog.requestWindowFeature(1);
        this.alertDialog.setContentView(R.layout.alert_dialog_new_1);
        // The dialog is not cancelable, so it can only be closed through its own buttons.
        this.alertDialog.setCancelable(false);
        this.alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        SoundManager soundManager = SoundManager.getInstance(activity.getApplicationContext());
        AssetManager am = activity.getAssets();
        Typeface typeface = Typeface.createFromAsset(am, "fonts/PoetsenOne-Regular.otf");
        Typeface.createFromAsset(am, "fonts/Roboto-Black_74.ttf");
        TextView txtTitle = (TextView) this.alertDialog.findViewById(R.id.txt_title);
        TextView txtmessage = (TextView) this.alertDialog.findViewById(R.id.txt_message);
        Button btnFree = (Button) this.alertDialog.findViewById(R.id.btn_free);
        Button btnBuy = (Button) this.alertDialog.findViewById(R.id.btn_buy);
        ImageView imgClose = (ImageView) this.alertDialog.findViewById(R.id.img_close);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the sizes are raw pixels scaled to the screen
        // height.
        txtTitle.setTextSize(0, this.gameConfig.scaleHeight(40.0f));
        txtmessage.setTextSize(0, this.gameConfig.scaleHeight(30.0f));
        btnFree.setTextSize(0, this.gameConfig.scaleHeight(30.0f));
        btnBuy.setTextSize(0, this.gameConfig.scaleHeight(30.0f));
        txtTitle.setTypeface(typeface);
        txtmessage.setTypeface(typeface);
        btnFree.setTypeface(typeface);
        btnBuy.setTypeface(typeface);
        txtTitle.setText(String.format("%s", new Object[]{str2}));
        txtmessage.setText(String.format("%s", new Object[]{str}));
        btnFree.setText(String.format("%s", new Object[]{"Free Chips"}));
        btnBuy.setText(String.format("%s", new Object[]{"OK"}));
        imgClose.setVisibility(View.GONE);
        // z shows the right-hand button, labelled "No" for the "Exit Game" title and "OK"
        // otherwise. z2 shows the "Yes" button, which is wired to ExitAppClickListener.
        if (z) {
            if (txtTitle.getText().toString().equalsIgnoreCase("Exit Game")) {
                btnBuy.setText(String.format("%s", new Object[]{"No"}));
            } else {
                btnBuy.setText(String.format("%s", new Object[]{"OK"}));
            }
            btnBuy.setVisibility(View.VISIBLE);
        } else {
            btnBuy.setVisibility(View.GONE);
        }
        if (z2) {
            btnFree.setText(String.format("%s", new Object[]{"Yes"}));
            btnFree.setVisibility(View.VISIBLE);
        } else {
            btnFree.setVisibility(View.GONE);
        }
        btnBuy.setOnClickListener(new AlertButtonListener(this, soundManager));
        btnFree.setOnClickListener(new ExitAppClickListener(this, soundManager));
        // Showing a dialog on a finishing activity would throw, so it is skipped then. The dialog
        // is still assigned to alertDialog.
        if (!isFinishing()) {
            AppDialogs.showDialog(this.alertDialog);
        }
    }

    /**
     * Adds the round's points to the winner's seat and team, then sends the round result.
     */
    public final void sendRoundResult(int winner) {
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("w", winner);
            // Seats 1 and 3 score for team A and every other winner scores for team B. Within team
            // B, winner 2 goes to pendingCount (sent as s2_cnt) and any other value goes to
            // playerFourTricks.
            if (winner != 1 && winner != 3) {
                this.bidB = roundPoints() + this.bidB;
                if (winner == 2) {
                    this.pendingCount += roundPoints();
                } else {
                    this.playerFourTricks += roundPoints();
                }
            } else {
                this.bidA = roundPoints() + this.bidA;
                if (winner == 1) {
                    this.playerOneTricks += roundPoints();
                } else {
                    this.playerThreeTricks += roundPoints();
                }
            }
            mainObj.put("s1_cnt", this.playerOneTricks);
            mainObj.put("s2_cnt", this.pendingCount);
            mainObj.put("s3_cnt", this.playerThreeTricks);
            mainObj.put("s4_cnt", this.playerFourTricks);
            mainObj.put("teama", this.bidA);
            mainObj.put("teamb", this.bidB);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", mainObj);
            jsonObject.put("en", "WOR");
            jsonObject.toString();
            dispatchRoundResult(jsonObject.toString());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void vibrate() {
        // Vibration happens only when the preference is on and the ringer is not silent. Each call
        // vibrates for 500 ms.
        if (PreferenceManager.isVibrate()) {
            AudioManager am = (AudioManager) getApplicationContext().getSystemService(
                    Context.AUDIO_SERVICE);
            if (am.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(500);
            }
        }
    }

    /**
     * Shows a local notification that reopens the running game.
     */
    public final void showReloadNotification() {
        try {
            // Nothing is shown unless the push-notification preference is on. Exceptions are
            // logged and swallowed.
            if (PreferenceManager.isPushNoti()) {
                Intent notificationIntent = new Intent(this, PlayingActivity.class);
                // 4194304 is Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT. The ReloadData extra tells the
                // reopened activity to reload.
                notificationIntent.setFlags(4194304);
                notificationIntent.putExtra("ReloadData", true);

                PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
                Notification notification = buildNotification(this, intent);
                // 16 is Notification.FLAG_AUTO_CANCEL, so tapping the notification removes it.
                notification.flags |= 16;
                NotificationManager notificationManager = (NotificationManager) getSystemService(
                        Context.NOTIFICATION_SERVICE);
                // The fixed id 999 makes a repeat call replace the earlier notification instead of
                // stacking another one.
                notificationManager.notify(999, notification);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void refreshLayout() {
        this.tableLayout.invalidate();
    }

    public final void refreshCards(int chosenCardIndex) {
        try {
            int noOfCards = this.gameState.playerCards.size();
            for (int i = 0; i < noOfCards; i++) {
                for (int j = 0; j < this.cardNames.length; j++) {
                    if (this.gameState.playerCards.get(i).contains(this.cardNames[j])) {
                        this.cardViews[i].setImageResource(this.cardImages[j]);
                    }
                }
            }

            // This second pass overwrites the plain images from the first pass with trump artwork.
            // It must run after the first pass, or the trump images would be replaced again.
            // Matching is by substring, so a card string containing several names takes the last
            // matching index.
            if (!this.gameState.trumpSuit.equals("N")) {
                for (int i = 0; i < noOfCards; i++) {
                    for (int j = 0; j < this.cardNames.length; j++) {
                        if (this.gameState.playerCards.get(i).contains(this.gameState.trumpSuit)
                                && this.gameState.playerCards.get(i).contains(this.cardNames[j])) {
                            this.cardViews[i].setImageResource(this.trumpCardImages[j]);
                        }
                    }
                }
            }

            // Dimming applies only while a suit is being followed ("N" means none). Cards of the
            // lead suit always stay clear, and the rest are dimmed only when mustFollowSuit() says
            // so.
            if (!this.gameState.leadSuit.equals("N")) {
                for (int i = 0; i < noOfCards; i++) {
                    if (this.gameState.playerCards.get(i).contains(this.gameState.leadSuit)) {
                        this.cardViews[i].setColorFilter(clearColor);
                    } else {
                        if (mustFollowSuit()) {
                            this.cardViews[i].setColorFilter(dimColor);
                        } else {
                            this.cardViews[i].setColorFilter(clearColor);
                        }
                    }
                }
            }

            // All cards are first reset to the overlapping -16sdp left margin. Then only the
            // chosen card is lifted by a -12sdp top margin, which clears any previously lifted
            // card.
            if (chosenCardIndex != -1) {
                for (int i = 0; i < noOfCards; i++) {
                    try {
                        LinearLayout.LayoutParams myParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        myParams.topMargin = 0;
                        myParams.leftMargin = (int) getResources().getDimension(
                                R.dimen._minus16sdp);
                        this.cardViews[i].setLayoutParams(myParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                int offSet = (int) getResources().getDimension(R.dimen._minus12sdp);
                float leftdif = getResources().getDimension(R.dimen._minus16sdp);
                try {
                    LinearLayout.LayoutParams myParams2 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    for (int j = 0; j < this.cardNames.length; j++) {
                        if (this.gameState.playerCards.get(chosenCardIndex).contains(this.cardNames[j])) {
                            this.cardViews[chosenCardIndex].setImageResource(this.selectedCardImages[j]);
                            myParams2.topMargin = offSet;
                            myParams2.leftMargin = (int) leftdif;
                            this.cardViews[chosenCardIndex].setLayoutParams(myParams2);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public final void clearCardAnimations() {
        this.cardsDimmed = false;
        this.leadPlayed = false;
        if (this.leftCardLeftView.getAnimation() != null) {
            this.leftCardLeftView.clearAnimation();
        }
        if (this.playerFourCard.getAnimation() != null) {
            this.playerFourCard.clearAnimation();
        }
        if (this.playerSevenCard.getAnimation() != null) {
            this.playerSevenCard.clearAnimation();
        }
        if (this.bottomCardView.getAnimation() != null) {
            this.bottomCardView.clearAnimation();
        }
        if (this.leftCardView.getAnimation() != null) {
            this.leftCardView.clearAnimation();
        }
        if (this.topCardView.getAnimation() != null) {
            this.topCardView.clearAnimation();
        }
        if (this.rightCardView.getAnimation() != null) {
            this.rightCardView.clearAnimation();
        }
        this.leftCardLeftView.setVisibility(View.GONE);
        this.playerFourCard.setVisibility(View.GONE);
        this.playerSevenCard.setVisibility(View.GONE);
        this.bottomCardView.setVisibility(View.GONE);
        this.leftCardView.setVisibility(View.GONE);
        this.topCardView.setVisibility(View.GONE);
        this.rightCardView.setVisibility(View.GONE);
        // The i < 13 guard limits which views are touched. cardViews itself holds 8 slots.
        for (int i = 0; i < this.gameState.playerCards.size(); i++) {
            if (i < 13) {
                this.cardViews[i].setColorFilter(this.clearColor);
            }
        }
        // The filters are cleared first and then reapplied only on an active turn. A card view
        // therefore never keeps a stale dim from the previous trick.
        if (this.turnActive) {
            this.cardsDimmed = true;
            for (int i = 0; i < this.gameState.playerCards.size(); i++) {
                if (this.gameState.playerCards.get(i).contains(this.gameState.leadSuit)) {
                    if (i < 13) {
                        this.cardViews[i].setColorFilter(this.clearColor);
                    }
                } else if (i < 13) {
                    if (mustFollowSuit()) {
                        this.cardViews[i].setColorFilter(this.dimColor);
                    } else {
                        this.cardViews[i].setColorFilter(this.clearColor);
                    }
                }
            }
        }
    }

    public final void showPlayedCard(String id, int seat) {
        this.gameState.hukamCard = id;
        this.gameState.playerCards.remove(id);
        if (uiHandler == null) {
            uiHandler = new Handler();
        }
        // These three steps run in order only because of their fixed delays (1.5 s, 2.5 s, 4 s) on
        // one shared Handler. Changing one delay can reorder them. The static Handler is bound to
        // the looper of the thread that first creates it.
        uiHandler.postDelayed(new PlayingActivityDelayedCall(this, seat), 1500);
        if (uiHandler == null) {
            uiHandler = new Handler();
        }
        uiHandler.postDelayed(new PlayingActivityShowViews(this), 2500);
        if (uiHandler == null) {
            uiHandler = new Handler();
        }
        uiHandler.postDelayed(new PlayingResetRunnable(this), 4000);
    }

    public final void handleTurnState(int seat) {
        this.timerFrame.setEnabled(true);
        // On the local player's turn, any open dialog is closed and the hand is re-enabled locally
        // instead of sending a timer. Other seats send the timer for gameState.turnSeat, not for
        // the seat passed in.
        if (seat == this.bottomSeat) {
            if (this.activeDialog != null && this.activeDialog.isShowing()) {
                dismissDialog(this.activeDialog);
            }
            this.cardsDimmed = true;
            refreshTurnViews();
            return;
        }
        sendTurnTimer(this.gameState.turnSeat);
    }

    public final void sendTurnTimer(int seat) {
        this.roundStarted = true;
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("seat", seat);
            mainObj.put("cs", this.gameState.leadSuit);
            mainObj.put("time", 6000);
            // The hukam-show state travels with the turn only while the trump suit is unset ("N").
            // Otherwise it is 0.
            if (this.gameState.trumpSuit.equals("N")) {
                mainObj.put("hs", hukamShowState(seat));
            } else {
                mainObj.put("hs", 0);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", mainObj);
            jsonObject.put("en", "PT");
            jsonObject.toString();
            dispatchTurnTimer(jsonObject.toString());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void markSuit(boolean[] arr, String suit) {
        // "F", "K", "L" and "S" are one-character strings, so their hashCode equals the character
        // code (70, 75, 76, 83). The branches map K→0, L→1, F→2, S→3. Any other suit, including
        // "N", leaves arr unchanged.
        char c2 = 65535;
        int hashCode = suit.hashCode();
        if (hashCode != 70) {
            if (hashCode != 75) {
                if (hashCode != 76) {
                    if (hashCode == 83 && suit.equals("S")) {
                        c2 = 3;
                    }
                } else if (suit.equals("L")) {
                    c2 = 1;
                }
            } else if (suit.equals("K")) {
                c2 = 0;
            }
        } else if (suit.equals("F")) {
            c2 = 2;
        }
        if (c2 == 0) {
            arr[0] = true;
        } else if (c2 == 1) {
            arr[1] = true;
        } else if (c2 == 2) {
            arr[2] = true;
        } else if (c2 == 3) {
            arr[3] = true;
        }
        for (int i2 = 0; i2 < this.gameState.seat2MissingSuits.length; i2++) {
            boolean seat2Missing = this.gameState.seat2MissingSuits[i2];
            boolean seat4Missing = this.gameState.seat4MissingSuits[i2];
            boolean seat3Missing = this.gameState.seat3MissingSuits[i2];
            boolean seat1Missing = this.gameState.seat1MissingSuits[i2];
        }
    }

    /**
     * This is a two-stage animation. First the hand card slides by its stored offsets toward the
     * layout origin over 500 ms. When that ends, animatedCard flies half a screen height left and
     * half a screen width down while shrinking to 60% about its centre. With animDuration 400 that
     * stage takes 300 ms.
     */
    public final void animateCardToTable(final int index) {
        if (this.cardViews[index].getAnimation() != null) {
            this.cardViews[index].clearAnimation();
        }
        float x = 0 - this.cardOffsets[index];
        float y = 0 - this.bottomOffsetY;
        TranslateAnimation animation = new TranslateAnimation(0.0f, x, 0.0f, y);
        animation.setDuration(500);
        // fillAfter is false, so the views snap back when each stage ends. The listeners hide them
        // to cover that snap.
        animation.setFillAfter(false);
        this.cardViews[index].startAnimation(animation);
        final AnimationSet animationSet = new AnimationSet(true);
        float scalingFactor = AppDialogs.screenHeight * 0.5f;
        float f1 = AppDialogs.screenWidth * 0.5f;
        StringBuilder l2 = MessageBuilder.begin("SetHukumAnimation: bottom toX ");
        l2.append(-scalingFactor);
        l2.append(" toY ");
        l2.append(f1);
        Log.e("PlayingActivity", l2.toString());
        TranslateAnimation animaion1 = new TranslateAnimation(0.0f, -scalingFactor, 0.0f, f1);
        animaion1.setDuration(this.animDuration - 100);
        animationSet.addAnimation(animaion1);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5f/0.5f scales about the view's centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(this.animDuration - 100);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillAfter(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override 
            public void onAnimationEnd(Animation animation2) {
                if (PlayingActivity.this.cardViews[index].getAnimation() != null) {
                    PlayingActivity.this.cardViews[index].clearAnimation();
                }
                PlayingActivity.this.cardViews[index].setVisibility(View.INVISIBLE);
                PlayingActivity.this.bottomUserView.bringToFront();
                PlayingActivity.this.tableLayout.invalidate();
                PlayingActivity.this.refreshLayout();
                if (PlayingActivity.this.animatedCard.getAnimation() != null) {
                    PlayingActivity.this.animatedCard.clearAnimation();
                }
                PlayingActivity.this.animatedCard.setAnimation(null);
                PlayingActivity.this.animatedCard.setVisibility(View.VISIBLE);
                PlayingActivity.this.animatedCard.startAnimation(animationSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation2) {
            }

            @Override 
            public void onAnimationStart(Animation animation2) {
            }
        });
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override 
            public void onAnimationEnd(Animation animation2) {
                if (PlayingActivity.this.animatedCard.getAnimation() != null) {
                    PlayingActivity.this.animatedCard.clearAnimation();
                }
                PlayingActivity.this.refreshTurnViews();
                PlayingActivity.this.animatedCard.setAnimation(null);
                PlayingActivity.this.animatedCard.setVisibility(View.GONE);
                PlayingActivity.this.bottomBidIcon.setVisibility(View.VISIBLE);
                PlayingActivity.this.bottomBidIcon.startAnimation(PlayingActivity.this.hukamRotateAnimation);
                // Dealing is allowed again only after the hukam animation has finished.
                PlayingActivity.this.canDeal = true;
                double height = AppDialogs.screenHeight;
                // Example: with screenHeight 1080, f1 = (int)(1080 / 5.3) = 203. With cardOffset
                // 0, every entry of cardOffsets becomes 203.
                float f1 = (int) (height / 5.3d);
                double d2 = 0;
                float cardOffset = (int) d2;
                // This walks backwards so that remove(i2) does not skip the element shifted into
                // index i2. Cards containing "U" are dropped before sorting.
                for (int i2 = PlayingActivity.this.gameState.playerCards.size() - 1; i2 >= 0; i2--) {
                    if (PlayingActivity.this.gameState.playerCards.get(i2).contains("U")) {
                        PlayingActivity.this.gameState.playerCards.remove(i2);
                    }
                }
                int i3 = 13 - PlayingActivity.this.gameState.playerCards.size();
                // The hand is re-sorted before the images are rebound, so slot order follows the
                // sorted list.
                PlayingActivity.this.gameState.playerCards = PlayingActivity.this.formatSortedCards(PlayingActivity.this.gameState.playerCards);
                if (PlayingActivity.this.gameState.playerCards.size() > 0) {
                    PlayingActivity.this.cardOffsets[0] = ((float) (i3 * ((int) cardOffset))) + f1;
                    for (int i4 = 1; i4 < PlayingActivity.this.cardOffsets.length; i4++) {
                        double d3 = cardOffset;
                        double d4 = PlayingActivity.this.cardOffsets[0];
                        double d5 = i4;
                        PlayingActivity.this.cardOffsets[i4] = (int) (d3 / 1.8d * d5 + d4);
                    }
                }
                ImageView[] imageViewArr = PlayingActivity.this.cardViews;
                // Every slot is hidden first, and then only the first playerCards.size() slots are
                // shown again. Slots left over from a larger hand therefore stay GONE.
                for (ImageView imageView : imageViewArr) {
                    if (imageView.getAnimation() != null) {
                        imageView.clearAnimation();
                    }
                    imageView.setVisibility(View.GONE);
                }
                for (int i5 = 0; i5 < PlayingActivity.this.gameState.playerCards.size(); i5++) {
                    LinearLayout.LayoutParams myParams2 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    myParams2.leftMargin = (int) PlayingActivity.this.getResources().getDimension(R.dimen._minus16sdp);
                    PlayingActivity.this.cardViews[i5].setLayoutParams(myParams2);
                    // 0 is View.VISIBLE.
                    PlayingActivity.this.cardViews[i5].setVisibility(0);
                }
                for (int i6 = 0; i6 < PlayingActivity.this.gameState.playerCards.size(); i6++) {
                    for (int i7 = 0; i7 < PlayingActivity.this.cardNames.length; i7++) {
                        if (PlayingActivity.this.gameState.playerCards.get(i6).contains(PlayingActivity.this.cardNames[i7])) {
                            PlayingActivity.this.cardViews[i6].setImageResource(PlayingActivity.this.cardImages[i7]);
                        }
                    }
                }
            }

            @Override 
            public void onAnimationRepeat(Animation animation2) {
            }

            @Override 
            public void onAnimationStart(Animation animation2) {
            }
        });
    }
}
