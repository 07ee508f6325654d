/*
 * Popup that reports a chip result passed in the "chips" long extra and offers exit and continue
 * buttons. The sign picks the message: a negative value shows as won, zero or positive as lost,
 * with the absolute amount formatted by PreferenceManager.formatNumber. onCreate then sizes the
 * header, bet row and spin area by editing the layout params each view already has from
 * lostwinpopup. Container heights and top margins go through AppDialogs.scaleX and the rest
 * through scaleY. Button behavior is delegated to LosWinExitListener and LosWinContinueListener.
 */
package com.welritia.twentyninecardgameoffline;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.BaseActivity;
import app.callbacks.LosWinContinueListener;
import app.callbacks.LosWinExitListener;

import app.dialogs.AppDialogs;
import app.dialogs.SoundManager;

import utils.PreferenceManager;

public class LosWin_Screen extends BaseActivity {
    public AppDialogs config;
    public SoundManager soundManager;
    /**
     * Signed result: below zero means chips were won, zero or above means lost.
     */
    public long chips;
    public TextView titleText, betAmountText;

    public ImageView closeButton, coinImage, lineImage, spinnerImage, spinTextImage, spinNowImage;
    public ConstraintLayout spinLayout, headerLayout, betLayout;



    public LosWin_Screen() {
        config = AppDialogs.getInstance();
        chips = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lostwinpopup);

        soundManager = new SoundManager(getApplicationContext());
        // Extras must be present; getLong returns 0 when "chips" is absent, which shows as a loss
        // of 0.
        chips = getIntent().getExtras().getLong("chips");

        headerLayout = (ConstraintLayout) findViewById(R.id.const_header);
        betLayout = (ConstraintLayout) findViewById(R.id.const_bet);
        spinLayout = (ConstraintLayout) findViewById(R.id.const_spin);


        titleText = (TextView) findViewById(R.id.txt_title);
        betAmountText = (TextView) findViewById(R.id.txt_bet_amount);

        closeButton = (ImageView) findViewById(R.id.img_close);
        coinImage = (ImageView) findViewById(R.id.img_coin);
        lineImage = (ImageView) findViewById(R.id.img_line);
        spinnerImage = (ImageView) findViewById(R.id.img_spinner);
        spinTextImage = (ImageView) findViewById(R.id.img_spin_text);
        spinNowImage = (ImageView) findViewById(R.id.img_spin_now);



        // Size is in pixels (unit 0), in bold over config.typeface, which LoginActivity loads from
        // the PoetsenOne asset.
        titleText.setTextSize(0, config.scaleHeight(40));
        titleText.setTypeface(config.typeface, Typeface.BOLD);


        betAmountText.setTextSize(0, config.scaleHeight(35));
        betAmountText.setTypeface(config.typeface, Typeface.BOLD);


        String target = "";

        // For example, -500 shows "You Won Chips" with 500, and 200 shows "You Lost Chips" with
        // 200.
        if (chips < 0) {
            betAmountText.setText("" + PreferenceManager.formatNumber(String.valueOf(Math.abs(-chips))));
            titleText.setText("You Won Chips");
            target = "You Win";
        } else {
            betAmountText.setText("" + PreferenceManager.formatNumber(String.valueOf(Math.abs(chips))));
            titleText.setText("You Lost Chips");
            target = "You Loss";
        }

        target.toLowerCase().contains("win");


        // The close image uses the exit listener and the spin-now image uses the continue
        // listener, each given this activity.
        closeButton.setOnClickListener(new LosWinExitListener(this));
        spinNowImage.setOnClickListener(new LosWinContinueListener(this));



        ((ConstraintLayout.LayoutParams)headerLayout.getLayoutParams()).height = AppDialogs.scaleX(110);
        ((ConstraintLayout.LayoutParams)titleText.getLayoutParams()).width = AppDialogs.scaleY(900);

        // The params are edited in place rather than passed back through setLayoutParams; because
        // onCreate runs before the first layout pass, the edits take effect when the views are
        // first measured.
        ConstraintLayout.LayoutParams titleCloseParam = ((ConstraintLayout.LayoutParams)closeButton.getLayoutParams());
        titleCloseParam.width = AppDialogs.scaleY(80);
        titleCloseParam.height = AppDialogs.scaleY(80);
        titleCloseParam.rightMargin = AppDialogs.scaleY(20);


        ((ConstraintLayout.LayoutParams)betLayout.getLayoutParams()).topMargin = AppDialogs.scaleX(10);

        // The coin is square at 60 and sits 20 to the left of the bet amount text, both scaled
        // through scaleY.
        ConstraintLayout.LayoutParams betCoinParam = ((ConstraintLayout.LayoutParams )coinImage.getLayoutParams());
        betCoinParam.width = AppDialogs.scaleY(60);
        betCoinParam.height = AppDialogs.scaleY(60);
        betCoinParam.rightMargin = AppDialogs.scaleY(20);

        ((ConstraintLayout.LayoutParams)lineImage.getLayoutParams()).width = AppDialogs.scaleY(900);

        ((ConstraintLayout.LayoutParams)spinLayout.getLayoutParams()).height = AppDialogs.scaleX(520);

        // Both spinner sides go through scaleY, so the 505 by 420 shape keeps its ratio on any
        // screen.
        ConstraintLayout.LayoutParams spinnerParam = ((ConstraintLayout.LayoutParams )spinnerImage.getLayoutParams());
        spinnerParam.width = AppDialogs.scaleY(505);
        spinnerParam.height = AppDialogs.scaleY(420);

        ConstraintLayout.LayoutParams spinTextParam = ((ConstraintLayout.LayoutParams )spinTextImage.getLayoutParams());
        spinTextParam.width = AppDialogs.scaleY(450);
        spinTextParam.height = AppDialogs.scaleY(250);
        // The spin text's top margin goes through scaleX like the other vertical offsets, while
        // its size uses scaleY.
        spinTextParam.topMargin = AppDialogs.scaleX(50);

        ConstraintLayout.LayoutParams spinNowParam = ((ConstraintLayout.LayoutParams )spinNowImage.getLayoutParams());
        spinNowParam.width = AppDialogs.scaleY(250);
        spinNowParam.height = AppDialogs.scaleY(100);

    }




    @Override
    public void onResume() {
        super.onResume();




    }



}
