package com.welritia.twentyninecardgameoffline;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import card.bot.GameState;
import app.callbacks.PlayingFlagRunnable;
import app.callbacks.PlayingDismissClickListener;
import app.callbacks.BaseActivity;
import app.callbacks.ResetPreferenceClickListener;

import app.dialogs.SoundManager;
import app.dialogs.AppDialogs;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;

import utils.CircularImageView;

/**
 * The game table screen. One click handler covers the bid and trump panel, the back and quit
 * dialogs, table info, and taps on player avatars.
 */
public class PlayingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    public boolean canPlayCard = true;
    public boolean backEnabled = true;
    public int bottomSeat = 1;
    public HashMap<String, String> playerInfoMap = new HashMap<>();

    public boolean bootRequired = false;
    public SoundManager adHelper;

    public AppDialogs gameConfig = AppDialogs.getInstance();
    public GameState gameState = new GameState();

    public Timer pollTimer;
    public Dialog activeDialog;


    public ConstraintLayout trumpPanel, tableLayout;
    public ImageView exitIcon, bottomCard, bottomScoreImageView, discardImage, endImage, bidIconC, bidIcon, backButton, infoIcon;
    public TextView exitText, tableInfoText;
    public CircularImageView rightUserImage, leftUserImage, topUserImage;
    public CircularImageView avatarBottom;
    public Button confirmButton, cancelButton, bidButton, passButton, bidButton1, bidButton16, bidButton17, bidButton18, bidButton19, bidButton20, bidButton22,
            bidButton10, bidButton102, bidButton11, bidButton12, bidButton13, bidButton14, passButton2;

    public ImageView closeButton, bidSlot0, bidSlot1, bidSlot2, bidSlot3, tableInfoButton;


    public int playerFourTricks = 0;

    public Dialog tableInfoDialog = null;

    /**
     * Holds elapsedRealtime milliseconds. It starts at 0, so the first click passes once the
     * device has been up for over a second.
     */
    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {

        // ignore clicks that come less than a second after the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {

            return;
        }

        // Set for every click that gets past the guard, even one that matches no branch, so any
        // tap blocks all taps for the next 1000 ms. elapsedRealtime is monotonic, so changing the
        // wall clock cannot open or close this window.
        lastClickTime = SystemClock.elapsedRealtime();
        // There is no return after this chain, so the chain below still runs; with the panel open,
        // closeButton plays its click sound here and again below, where it also dismisses
        // activeDialog.
        if (trumpPanel.getVisibility() == View.VISIBLE) {
            Log.e("PlayingActivity", "onClick: bid selection popup ");

            // Bids are sent as strings, and the button names do not match their values: bidButton
            // sends "14", bidButton1 "15", passButton "21", bidButton10 "23", bidButton102 "24",
            // and only passButton2 sends "0". A button made unclickable ignores the tap, though
            // the tap still uses up the one-second window.
            if (v == bidButton && bidButton.isClickable()) {
                // handleUserAction runs before the bid is sent on every bid path; the cancel path
                // alone passes 2 instead of 1.
                handleUserAction(1);
                handleBid("14");
            } else if (v == bidButton1 && bidButton1.isClickable()) {
                handleUserAction(1);
                handleBid("15");
            } else if (v == bidButton16 && bidButton16.isClickable()) {
                handleUserAction(1);
                handleBid("16");
            } else if (v == bidButton17 && bidButton17.isClickable()) {
                handleUserAction(1);
                handleBid("17");
            } else if (v == bidButton18 && bidButton18.isClickable()) {
                handleUserAction(1);
                handleBid("18");
            } else if (v == bidButton19 && bidButton19.isClickable()) {
                handleUserAction(1);
                handleBid("19");
            } else if (v == bidButton20 && bidButton20.isClickable()) {
                handleUserAction(1);
                handleBid("20");
            } else if (v == passButton && passButton.isClickable()) {
                handleUserAction(1);
                handleBid("21");
            } else if (v == bidButton22 && bidButton22.isClickable()) {
                handleUserAction(1);
                handleBid("22");
            } else if (v == bidButton10 && bidButton10.isClickable()) {
                handleUserAction(1);
                handleBid("23");
            } else if (v == bidButton102 && bidButton102.isClickable()) {
                handleUserAction(1);
                handleBid("24");
            } else if (v == bidButton11 && bidButton11.isClickable()) {
                handleUserAction(1);
                handleBid("25");
            } else if (v == bidButton12 && bidButton12.isClickable()) {
                handleUserAction(1);
                handleBid("26");
            } else if (v == bidButton13 && bidButton13.isClickable()) {
                handleUserAction(1);
                handleBid("27");
            } else if (v == bidButton14 && bidButton14.isClickable()) {
                handleUserAction(1);
                handleBid("28");
            } else if (v == passButton2 && passButton2.isClickable()) {
                handleUserAction(1);
                handleBid("0");
            } else if (v == bidSlot0) {

                handleUserAction(1);
                adHelper.playButtonClick();
                showPlayedCard(gameState.trumpOptions.get(0), 0);

            } else if (v == bidSlot1) {
                handleUserAction(1);
                adHelper.playButtonClick();
                showPlayedCard(gameState.trumpOptions.get(1), 1);
            } else if (v == bidSlot2) {
                handleUserAction(1);
                adHelper.playButtonClick();
                showPlayedCard(gameState.trumpOptions.get(2), 2);
            } else if (v == bidSlot3) {
                handleUserAction(1);
                adHelper.playButtonClick();
                showPlayedCard(gameState.trumpOptions.get(3), 3);

            } else if (v == confirmButton) {
                adHelper.playButtonClick();
                handleUserAction(1);
                sendPlayedCard(bottomSeat);

            } else if (v == cancelButton) {
                adHelper.playButtonClick();
                handleUserAction(2);

            } else if (v == closeButton) {
                adHelper.playButtonClick();
            }

        }


        if (v == backButton) {

            Log.e("PlayingActivity", "onClick: back " + backEnabled);

            // When back is enabled it toggles activeDialog: a showing dialog is dismissed,
            // otherwise it is shown.
            if (backEnabled) {
                adHelper.playButtonClick();
                tableLayout.invalidate();
                if (activeDialog != null && activeDialog.isShowing()) {
                    dismissDialog(activeDialog);
                } else {
                    AppDialogs.showDialog(activeDialog);
                }
            }

        } else if (v == closeButton) {
            dismissDialog(activeDialog);
            adHelper.playButtonClick();
        } else if (v == exitIcon || v == exitText) {

            dismissDialog(activeDialog);
            adHelper.playButtonClick();
            // A failure while building the quit dialog is logged, so the click does not crash the
            // activity.
            try {
                showQuitDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v == bottomCard) {

            adHelper.playButtonClick();
            countActivePlayers();

        } else if (v == null) {

            adHelper.playButtonClick();

        } else if (v == avatarBottom) {
            adHelper.playButtonClick();
            Intent myAc = new Intent(getApplicationContext(), ProfileScreen.class);
            myAc.putExtra("MyProfile", true);
            // Both extras are true only for the player's own profile; other players' profiles get
            // MyProfile false and an ID instead.
            myAc.putExtra("FromWhere", true);
            startActivity(myAc);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (v == leftUserImage) {

            if (playerInfoMap.containsKey("left_user_name") && playerInfoMap.containsKey("left_user_id")) {

                // Both the name and the id key must be present. An id of "comp" ends the click
                // silently, with no sound and no profile screen.
                if (playerInfoMap.get("left_user_id").equals("comp")) {
                    return;
                }

                adHelper.playButtonClick();
                Intent myAc = new Intent(getApplicationContext(), ProfileScreen.class);
                myAc.putExtra("MyProfile", false);
                myAc.putExtra("ID", playerInfoMap.get("left_user_id"));
                startActivity(myAc);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

            }

        } else if (v == topUserImage) {

            if (playerInfoMap.containsKey("top_user_name") && playerInfoMap.containsKey("top_user_id")) {

                if (playerInfoMap.get("top_user_id").equals("comp")) {
                    return;
                }

                adHelper.playButtonClick();

                Intent myAc = new Intent(getApplicationContext(), ProfileScreen.class);
                myAc.putExtra("MyProfile", false);
                myAc.putExtra("ID", playerInfoMap.get("top_user_id"));
                startActivity(myAc);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

            }


        } else if (v == null) {

            if (bootRequired) {

                adHelper.playButtonClick();
                bootRequired = false;
                new Handler().postDelayed(new PlayingFlagRunnable(PlayingActivity.this), 150);
            }


        } else if (v == tableInfoButton || v == tableInfoText) {

            adHelper.playButtonClick();

            // Any open game dialog is dismissed first so the table info dialog is not stacked over
            // it. A new Dialog is built on each tap.
            dismissDialog(activeDialog);

            tableInfoDialog = new Dialog(PlayingActivity.this, R.style.Theme_Transparent);
            tableInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            tableInfoDialog.setContentView(R.layout.alert_dialog_small_1);
            tableInfoDialog.setCancelable(true);
            // requireNonNull throws if the dialog has no window, and the animation needs one.
            Objects.requireNonNull(tableInfoDialog.getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimation;

            SoundManager soundManager = SoundManager.getInstance(this.getApplicationContext());

            AssetManager assets = getAssets();
            Typeface medium = Typeface.createFromAsset(assets, "fonts/PoetsenOne-Regular.otf");
            Typeface roboto_bold = Typeface.createFromAsset(assets, "fonts/Roboto-Black_74.ttf");


            ConstraintLayout main_parent_frame = tableInfoDialog.findViewById(R.id.main_parent_frame);
            TextView title = tableInfoDialog.findViewById(R.id.title);
            TextView message = tableInfoDialog.findViewById(R.id.message);
            TextView message2 = tableInfoDialog.findViewById(R.id.message2);
            Button button1 = tableInfoDialog.findViewById(R.id.button1);
            Button button2 = tableInfoDialog.findViewById(R.id.button2);
            Button button4 = tableInfoDialog.findViewById(R.id.button4);
            ImageView close = tableInfoDialog.findViewById(R.id.close);


            // Sizes are in raw pixels scaled by screen height, with a base of 40 for the title and
            // 30 for the buttons, so text keeps its proportion across devices.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(40f));
            button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30f));
            button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30f));
            button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30f));


            title.setTypeface(medium);
            message.setTypeface(medium);
            message2.setTypeface(medium);
            button1.setTypeface(medium);
            button2.setTypeface(medium);
            button4.setTypeface(medium);

            title.setText(String.format("%s", "Table Information"));
            // Only the bootKey read is guarded; if it fails, the message keeps its layout text and
            // the dialog is still shown.
            try {
                message.setText(String.format(": %s", gameConfig.bootKey));
            } catch (Exception e) {
                e.printStackTrace();
            }
            message2.setText(String.format(": %s", gameConfig.ackFlag));
            message2.setVisibility(View.VISIBLE);
            button1.setText(String.format("%s", "OK"));
            // All three buttons are hidden. The dialog closes through the close icon, a tap on the
            // outer frame, or back, since it is cancelable.
            button1.setVisibility(View.GONE);
            button2.setText(String.format("%s", "Buy Chips"));
            button4.setText(String.format("%s", "Free Chips"));

            button2.setVisibility(View.GONE);

            button4.setVisibility(View.GONE);


            close.setOnClickListener(new ResetPreferenceClickListener(this, soundManager));


            main_parent_frame.setOnClickListener(new PlayingDismissClickListener(this, soundManager));


            AppDialogs.showDialog(tableInfoDialog);


        } else if (v == null) {

            adHelper.playButtonClick();
            Intent vi = new Intent(PlayingActivity.this, BuyChips.class);
            startActivity(vi);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

        } else if (v == bottomScoreImageView) {

            // bottomScoreImageView is gated on the left player's keys, discardImage on the top
            // player's, and endImage on the right player's. Each calls countActivePlayers instead
            // of opening a profile.
            if (playerInfoMap.containsKey("left_user_name") && playerInfoMap.containsKey("left_user_id")) {

                if (playerInfoMap.get("left_user_id").equals("comp")) {
                    return;
                }

                adHelper.playButtonClick();

                countActivePlayers();
            }


        } else if (v == discardImage) {

            if (playerInfoMap.containsKey("top_user_name") && playerInfoMap.containsKey("top_user_id")) {

                if (playerInfoMap.get("top_user_id").equals("comp")) {
                    return;
                }

                adHelper.playButtonClick();

                countActivePlayers();


            }


        } else if (v == endImage) {

            if (playerInfoMap.containsKey("right_user_name") && playerInfoMap.containsKey("right_user_id")) {

                if (playerInfoMap.get("right_user_id").equals("comp")) {
                    return;
                }

                adHelper.playButtonClick();

                countActivePlayers();


            }


        } else if (v == rightUserImage) {

            if (playerInfoMap.containsKey("right_user_name") && playerInfoMap.containsKey("right_user_id")) {

                if (playerInfoMap.get("right_user_id").equals("comp")) {
                    return;
                }

                adHelper.playButtonClick();

                Intent myAc = new Intent(getApplicationContext(), ProfileScreen.class);
                myAc.putExtra("MyProfile", false);
                myAc.putExtra("ID", playerInfoMap.get("right_user_id"));
                startActivity(myAc);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

            }

        }
    }

}
