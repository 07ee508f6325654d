/*
 * Builds the result screen of a GameStatus activity in a single pass. It first turns intent extras
 * into flags on the activity, then finds every view, sizes text in pixels from
 * gameUtils.scaleHeight and applies one font. Next it adds four PlayerCardView slots to
 * backgroundFrame at scaled positions, and it starts animations through posted runnables so they
 * run after this pass. Last, it installs a new static tableHandler, fills the screen from a fixed
 * tutorial sample or the DATA extra, and may show the rate dialog. run() writes many activity
 * fields, so it must come before any code that reads them.
 */
package app.callbacks;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welritia.twentyninecardgameoffline.DashBoard;
import com.welritia.twentyninecardgameoffline.GameStatus;
import com.welritia.twentyninecardgameoffline.R;

import app.dialogs.AppDialogs;
import utils.PreferenceManager;

/**
 * Binds and lays out the views of the result screen.
 */

public final class GameStatusSetup implements Runnable {

    /**
     * The screen being built; every view and flag this method sets is a field on it.
     */
    public final GameStatus activity;

    public GameStatusSetup(GameStatus activity) {
        this.activity = activity;
    }

    /**
     * Reads the intent extras into flags on the activity before any view is bound. Later steps
     * depend on them: isDealing picks the tutorial sample, hasBonusTime shows or hides
     * winnerFrame, and isPaused gates the rate prompt.
     */
    @Override
    public final void run() {
        GameStatus a = activity;
        // With no extras every flag keeps its current value, and the DATA read in the non-tutorial
        // branch falls to its catch.
        if (a.getIntent().getExtras() != null) {
            // Only the presence of "Tutorial" matters, not its value.
            if (a.getIntent().hasExtra("Tutorial")) {
                // The flag is only ever set here, never cleared, so without the extra it keeps
                // whatever value it already held.
                a.isDealing = true;
            }
            if (a.getIntent().hasExtra("GameOn")) {
                // Bundle.getBoolean gives false for a value that is not a boolean, so such a value
                // also sends the task to the back.
                boolean gameon = a.getIntent().getExtras().getBoolean(
                        "GameOn");
                // Moving the task to the back does not stop this method; every view below is still
                // bound.
                if (!gameon) {
                    a.moveTaskToBack(true);
                }
            }
            if (a.getIntent().hasExtra("Player")) {
                // Without the extra, playerCount keeps its old value. getInt gives 0 when the
                // stored value is not an int.
                a.playerCount = a.getIntent().getExtras().getInt(
                        "Player");
            }
            if (a.getIntent().hasExtra("isShowDoublePay")) {
                a.hasBonusTime = a.getIntent().getExtras()
                        .getBoolean("isShowDoublePay");
            }

            // The "isMeWinner" value is stored in isPaused, which the rate prompt at the end
            // checks.
            if (a.getIntent().hasExtra("isMeWinner")) {
                a.isPaused = a.getIntent().getExtras()
                        .getBoolean("isMeWinner");
            }
        }
        // Each lookup casts directly, so a view of a different type under the same id throws
        // ClassCastException here.
        a.topFrame = (FrameLayout) a.findViewById(R.id.main_frame);
        a.headerFrame = (FrameLayout) a.findViewById(R.id.title_bg);
        a.logoText = (TextView) a.findViewById(R.id.title);
        // The ids show the pairing: leftLabel is winner_text and rightLabel is losser_text.
        a.leftLabel = (TextView) a.findViewById(R.id.winner_text);
        a.rightLabel = (TextView) a.findViewById(R.id.losser_text);
        a.infoLabel1 = (TextView) a.findViewById(R.id.title_score);
        a.infoLabel2 = (TextView) a.findViewById(R.id.title_Bid);
        a.infoLabel3 = (TextView) a.findViewById(R.id.title_Hands);
        a.continueButton = (Button) a.findViewById(R.id.continu);
        a.tableBackground = (ImageView) a.findViewById(R.id.line_break);

        // By id, the top left is the winner's hath count and the bottom left the winner's mindi
        // count. The right pair holds the same counts for the losser side.
        a.bidTextTopLeft = (TextView) a.findViewById(R.id.winner_hath_count);
        a.bidTextBottomLeft = (TextView) a.findViewById(R.id.winner_mindi_count);
        a.bidTextTopRight = (TextView) a.findViewById(R.id.losser_hath_count);
        a.bidTextBottomRight = (TextView) a.findViewById(R.id.losser_mindi_count);

        a.bottomLeftBox = (LinearLayout) a.findViewById(R.id.winner_linear);
        a.bottomRightBox = (LinearLayout) a.findViewById(R.id.losser_linear);

        a.titleText = (TextView) a.findViewById(R.id.timer_text);
        a.backButton = (Button) a.findViewById(R.id.exit);

        a.bigIconLeft = (ImageView) a
                .findViewById(R.id.winner_shadow1);
        a.bigIconMid = (ImageView) a
                .findViewById(R.id.winner_shadow2);
        a.bigIconRight = (ImageView) a
                .findViewById(R.id.winner_shadow3);
        // These three small icons get the winner_frame background and the shared fade animation
        // inside the try block below.
        a.smallIconLeft = (ImageView) a.findViewById(R.id.winner_anim1);
        a.smallIconMid = (ImageView) a.findViewById(R.id.winner_anim2);
        a.smallIconRight = (ImageView) a.findViewById(R.id.winner_anim3);

        LinearLayout bottomFrame = (LinearLayout) a
                .findViewById(R.id.bottom_frame);

        a.winnerFrame = (ImageView) a.findViewById(R.id.doublepay);

        // timerText, despite its name, is filled below with the stored video chip amount, and
        // videoAdsLayout is the free_chip panel.
        a.videoAdsLayout = (LinearLayout) a.findViewById(R.id.free_chip);

        a.glowImage = (ImageView) a.findViewById(R.id.video_win);

        a.timerText = (TextView) a.findViewById(R.id.video_txt);

        ImageView infoDash1 = (ImageView) a.findViewById(R.id.line1);
        a.infoRow1 = (ImageView) a.findViewById(R.id.line2);
        a.infoRow2 = (ImageView) a.findViewById(R.id.line3);
        a.infoRow3 = (ImageView) a.findViewById(R.id.line4);
        a.infoRow4 = (ImageView) a.findViewById(R.id.line5);
        a.cornerImageLeft = (ImageView) a.findViewById(R.id.line6);
        a.cornerImageRight = (ImageView) a.findViewById(R.id.line7);

        // %s formats the value through String.valueOf, so whatever type getVideoChips returns is
        // printed as text.
        a.timerText.setText(String.format("%s", PreferenceManager.getVideoChips()));

        Log.e("visible", ">>>>>>>>>>myData.videoResultScreen ::" + a.gameUtils.enabled);
        // The reward video panel is made visible only when all four conditions hold; otherwise it
        // keeps its layout visibility. The null check comes before isLoaded(), so isLoaded() is
        // never called on a null ad.
        if ((a.gameUtils.enabled && DashBoard.rewardedVideoAd != null) && PreferenceManager.isVideoRewardAvailable()
                && DashBoard.rewardedVideoAd.isAdReady()) {
            a.videoAdsLayout.setVisibility(View.VISIBLE);
            Log.e("visible", ">>>>>>>>>>oncreate ::");
        }

        // The listener is attached even when the panel stays hidden.
        a.videoAdsLayout.setOnClickListener(a);

        // hasBonusTime decides whether the double-pay marker shows. A failure here, such as a null
        // winnerFrame, is only logged, and setup goes on.
        try {
            if (a.hasBonusTime) {

                a.winnerFrame.setVisibility(View.VISIBLE);
            } else {
                a.winnerFrame.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If the cast fails, the assignment does not happen and backgroundFrame keeps its
            // previous value.
            a.backgroundFrame = (FrameLayout) a
                    .findViewById(R.id.mainbgfrm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        a.seatIconA = (ImageView) a.findViewById(R.id.cap1);
        a.seatIconB = (ImageView) a.findViewById(R.id.cap2);
        a.seatIconC = (ImageView) a.findViewById(R.id.cap3);

        a.screenshotButton = (ImageView) a.findViewById(R.id.camera_icon);
        // i is shared by the three loops below and is reset at the start of each one.
        int i;
        // Indexes 0 to 3 fill the four-entry score and card arrays, and indexes 0 to 5 fill the
        // six seat arrays. Resource names are 1-based, so i = 0 looks up "hm1" and "user_linear1".
        // getIdentifier returns 0 for an unknown name, and the views found here are used without
        // null checks, so every numbered id must exist.
        for (i = 0; i < 6; i++) {

            // At i = 4 and i = 5 only the six seat arrays are filled, through ids user_linear5,
            // user_linear6 and the like.
            if (i < 4) {

                a.outerScores[i] = a.findViewById(a.getResources().getIdentifier("hm" + (i + 1), "id", a.getPackageName()));
                a.innerScores[i] = a.findViewById(a.getResources().getIdentifier("dot" + (i + 1), "id", a.getPackageName()));
                a.seatFrames[i] = a.findViewById(a.getResources().getIdentifier("winner_frame_" + (i + 1), "id", a.getPackageName()));
                a.cardImages[i] = a.findViewById(a.getResources().getIdentifier("winner_card_" + (i + 1), "id", a.getPackageName()));
                a.cardCounts[i] = a.findViewById(a.getResources().getIdentifier("winner_counter_" + (i + 1), "id", a.getPackageName()));
                a.cardFrames[i] = a.findViewById(a.getResources().getIdentifier("losser_frame_" + (i + 1), "id", a.getPackageName()));
                a.cardBacks[i] = a.findViewById(a.getResources().getIdentifier("losser_card_" + (i + 1), "id", a.getPackageName()));
                a.cardLabels[i] = a.findViewById(a.getResources().getIdentifier("losser_counter_" + (i + 1), "id", a.getPackageName()));
            }

            a.seatLayouts[i] = a.findViewById(a.getResources().getIdentifier("user_linear" + (i + 1), "id", a.getPackageName()));
            a.seatAvatars[i] = a.findViewById(a.getResources().getIdentifier("user_image" + (i + 1), "id", a.getPackageName()));
            a.seatNames[i] = a.findViewById(a.getResources().getIdentifier("user_name" + (i + 1), "id", a.getPackageName()));
            a.seatBadges[i] = a.findViewById(a.getResources().getIdentifier("tag_you" + (i + 1), "id", a.getPackageName()));
            // Every "you" badge starts hidden; the tutorial shows badge 1 only.
            a.seatBadges[i].setVisibility(View.INVISIBLE);

        }

        // scaleHeight already yields pixels, so COMPLEX_UNIT_PX stops the text being scaled again
        // by density.
        a.logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.gameUtils.scaleHeight(40));
        // Both side labels use 25, the four bid counts 28 and the title 30, each passed through
        // scaleHeight before use.
        a.leftLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.gameUtils.scaleHeight(25));
        a.rightLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.gameUtils.scaleHeight(25));
        a.bidTextTopLeft
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        a.gameUtils.scaleHeight(28));
        a.bidTextTopRight
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        a.gameUtils.scaleHeight(28));
        a.bidTextBottomLeft
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        a.gameUtils.scaleHeight(28));
        a.bidTextBottomRight
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        a.gameUtils.scaleHeight(28));

        a.titleText
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        a.gameUtils.scaleHeight(30));

        // Runs over all six seats. Only indexes below outerScores.length also style the score and
        // card labels. seatAvatars must be at least as long as seatNames.
        for (i = 0; i < a.seatNames.length; i++) {
            // With six names, i runs from 0 to 5 and only 0 to 3 pass this guard, which keeps
            // indexes 4 and 5 off the four-entry arrays.
            if (i < a.outerScores.length) {
                a.outerScores[i]
                        .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                a.gameUtils
                                        .scaleHeight(28));
                a.innerScores[i]
                        .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                a.gameUtils
                                        .scaleHeight(28));
                a.cardCounts[i]
                        .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                a.gameUtils
                                        .scaleHeight(24));
                a.cardLabels[i]
                        .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                a.gameUtils
                                        .scaleHeight(24));

                a.outerScores[i].setTypeface(a.fontManager.poetsenFont);
                a.innerScores[i].setTypeface(a.fontManager.poetsenFont);
                a.cardCounts[i].setTypeface(a.fontManager.poetsenFont);
                a.cardLabels[i].setTypeface(a.fontManager.poetsenFont);
            }
            // The cast to int drops any fraction of the scaled border width.
            a.seatAvatars[i].setBorderWidth((int) a.gameUtils
                    .scaleHeight(4));
            a.seatNames[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.gameUtils.scaleHeight(25));
            a.seatNames[i].setTypeface(a.fontManager.poetsenFont);
            a.seatAvatars[i].setBorderColor(a.getResources().getColor(
                    R.color.game_status_user_border));

        }
        a.backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.gameUtils.scaleHeight(30));
        a.continueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.gameUtils.scaleHeight(30));

        // The same poetsenFont is applied to every label and both buttons, matching the seat and
        // score labels styled above.
        a.logoText.setTypeface(a.fontManager.poetsenFont);
        a.leftLabel.setTypeface(a.fontManager.poetsenFont);
        a.rightLabel.setTypeface(a.fontManager.poetsenFont);
        a.bidTextTopLeft.setTypeface(a.fontManager.poetsenFont);
        a.bidTextTopRight.setTypeface(a.fontManager.poetsenFont);
        a.titleText.setTypeface(a.fontManager.poetsenFont);
        a.backButton.setTypeface(a.fontManager.poetsenFont);
        a.continueButton.setTypeface(a.fontManager.poetsenFont);
        a.bidTextBottomLeft.setTypeface(a.fontManager.poetsenFont);
        a.bidTextBottomRight.setTypeface(a.fontManager.poetsenFont);

        // Runs once every view above is bound and styled. The request footer views are only bound
        // after it returns.
        a.applyLayout();

        a.footerLayout = (LinearLayout) a.findViewById(R.id.request_frame);
        a.chipsLayout = (TextView) a.findViewById(R.id.request_text);
        a.avatarOne = (ImageView) a.findViewById(R.id.close_request);
        a.avatarTwo = (ImageView) a.findViewById(R.id.accept_request);

        // The request footer starts hidden whatever the layout says. Its two icons still get click
        // listeners below.
        a.footerLayout.setVisibility(View.GONE);

        Animation slide_left = AnimationUtils.loadAnimation(a.getApplicationContext(), R.anim.slide_in_right);
        Animation slide_right = AnimationUtils.loadAnimation(a.getApplicationContext(), R.anim.slide_in_left);


        // The activity is the one click listener for many views here, so its onClick has to tell
        // them apart by the view it receives.
        a.avatarTwo.setOnClickListener(a);
        a.avatarOne.setOnClickListener(a);

        // Sizes are scaled from a 1280x720 reference layout
        int wi = AppDialogs.screenHeight * 84 / 1280;
        int he = wi * 83 / 84;
        FrameLayout.LayoutParams layoutp = new FrameLayout.LayoutParams(wi, he);
        layoutp.topMargin = he / 17;

        // With screenHeight 1280, wi = 347 and he = 66 * 347 / 347 = 66, so the 1.2 factor gives
        // 416 x 79 params.
        wi = 347 * AppDialogs.screenHeight / 1280;
        he = 66 * wi / 347;
        layoutp = new FrameLayout.LayoutParams((int) (wi * 1.2), (int) (he * 1.2), Gravity.START | Gravity.TOP);
        // topMargin scales from screenWidth against 720, while leftMargin scales from screenHeight
        // against 1280.
        layoutp.topMargin = 103 * AppDialogs.screenWidth / 720;
        layoutp.leftMargin = 50 * AppDialogs.screenHeight / 1280;

        // Worked example: with screenHeight 1920, wi = 40 * 1920 / 1280 = 60 and he = 60. That
        // gives 72 x 72 params with a leftMargin of 15.
        wi = 40 * AppDialogs.screenHeight / 1280;
        he = 40 * wi / 40;

        LinearLayout.LayoutParams layoutPara1 = new LinearLayout.LayoutParams((int) (wi * 1.2), (int) (he * 1.2));
        layoutPara1.leftMargin = wi / 4;

        // Only avatarTwo receives these params; avatarOne keeps the size its layout gives it.
        a.avatarTwo.setLayoutParams(layoutPara1);

        // A failure anywhere in this block is logged, and the steps after the failing one in the
        // block are skipped.
        try {

            // fadeAnimation is kept on the activity so the tutorial branch below can restart the
            // same animation.
            a.fadeAnimation = AnimationUtils.loadAnimation(a.getApplicationContext(), R.anim.winner_user_animation);

            a.continueButton.setOnClickListener(a);
            a.backButton.setOnClickListener(a);
            a.screenshotButton.setOnClickListener(a);
            a.smallIconLeft.setBackgroundResource(R.drawable.winner_frame);
            a.smallIconMid.setBackgroundResource(R.drawable.winner_frame);
            a.smallIconRight.setBackgroundResource(R.drawable.winner_frame);

            // One Animation object drives all three small icons, so they pulse together.
            a.smallIconLeft.startAnimation(a.fadeAnimation);
            a.smallIconMid.startAnimation(a.fadeAnimation);
            a.smallIconRight.startAnimation(a.fadeAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }

        a.chipsLayout.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.gameUtils.scaleHeight(18));

        a.chipsLayout.setTypeface(a.fontManager.poetsenFont);

        // Raised so the request footer draws above its siblings once it is shown.
        a.footerLayout.bringToFront();
        // A new AnimationDrawable is built on each run. Frames are added in order from chip_1 to
        // chip_6.
        a.cardAnimation = new AnimationDrawable();

        // Looping chip animation built from drawables chip_1 .. chip_6
        for (i = 1; i <= 6; i++) {
            // getIdentifier returns 0 for a missing drawable name, and getDrawable then throws
            // Resources.NotFoundException, which nothing here catches.
            int img = a.getResources().getIdentifier("chip_" + i, "drawable", a.getPackageName());
            Drawable drawable = a.getResources().getDrawable(img);
            // Each frame lasts 250 ms, so one pass over the six chips takes 1.5 s.
            a.cardAnimation.addFrame(drawable, 250);
        }
        // With one-shot off, the six frames repeat until the animation is stopped.
        a.cardAnimation.setOneShot(false);

        // Setting the drawable as background does not play it; the frames only advance once it is
        // started.
        a.glowImage.setBackground(a.cardAnimation);


        // Starting is deferred by posting to the view's queue, so it runs after this setup
        // returns.
        a.glowImage.post(new StartGameStatusAnimationRunnable(a));

        // All four slots are built from the same context field, a.activity, and are then added to
        // backgroundFrame in index order.
        a.playerSlot0 = new PlayerCardView(a.activity);
        a.playerSlot1 = new PlayerCardView(a.activity);
        a.playerSlot2 = new PlayerCardView(a.activity);
        a.playerSlot3 = new PlayerCardView(a.activity);

        // Only slots 0 and 1 keep their winner background.
        a.playerSlot2.winnerBg.setVisibility(View.INVISIBLE);
        a.playerSlot3.winnerBg.setVisibility(View.INVISIBLE);

        // backgroundFrame is looked up inside a try above; if it is null, this addView throws. The
        // cast expects FrameLayout params once the view is added. Margins are then changed in
        // place before the first layout pass.
        a.backgroundFrame.addView(a.playerSlot0.root);

        // addView gives a child default layout params, so each slot is added before its params are
        // read and changed.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) a.playerSlot0.root.getLayoutParams();
        // The slots sit in one row at 150, 362, 748 and 960 on a shared top of 160. scaleY sets
        // the horizontal margins and scaleX the vertical ones.
        params.leftMargin = AppDialogs.scaleY(150);
        params.topMargin = AppDialogs.scaleX(160);

        a.backgroundFrame.addView(a.playerSlot1.root);
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) a.playerSlot1.root.getLayoutParams();
        params2.leftMargin = AppDialogs.scaleY(362);
        params2.topMargin = AppDialogs.scaleX(160);

        a.backgroundFrame.addView(a.playerSlot2.root);
        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) a.playerSlot2.root.getLayoutParams();
        params3.leftMargin = AppDialogs.scaleY(748);
        params3.topMargin = AppDialogs.scaleX(160);

        a.backgroundFrame.addView(a.playerSlot3.root);
        FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) a.playerSlot3.root.getLayoutParams();
        params4.leftMargin = AppDialogs.scaleY(960);
        params4.topMargin = AppDialogs.scaleX(160);

        a.playerSlot0.root.setClipChildren(false);
        a.playerSlot0.root.setClipToPadding(false);
        // Clipping is turned off along this chain so cards can draw outside their containers'
        // bounds.
        a.playerSlot0.cardContainer.setClipChildren(false);
        a.playerSlot0.cardContainer.setClipToPadding(false);

        // Only slots 0 and 1 lift clipping on their card containers; slots 2 and 3 keep the
        // default clipping.
        a.playerSlot1.cardContainer.setClipChildren(false);
        a.playerSlot1.cardContainer.setClipToPadding(false);
        a.backgroundFrame.setClipChildren(false);
        a.backgroundFrame.setClipToPadding(false);
        // Posted so it runs after the views above have been added.
        a.bigIconLeft.post(new WinnerImageRunnable(a));

        // Replaces the shared static handler, so its messages now reach this activity's
        // GameStatusHandler.
        GameStatus.tableHandler = new Handler(new GameStatusHandler(a));
        // Tutorial mode fills the screen with fixed names and counts instead of reading DATA.
        // Seats 0 and 5 are hidden.
        if (a.isDealing) {
            // Tutorial: show a fixed sample result

            a.seatLayouts[0].setVisibility(View.INVISIBLE);
            a.seatLayouts[5].setVisibility(View.INVISIBLE);

            // Slots 0 and 1 get the green ring and slots 2 and 3 the red one, matching the winner
            // backgrounds left visible on 0 and 1.
            a.playerSlot0.nameView.setText(String.valueOf(PreferenceManager.getUserName()));
            a.playerSlot0.progressRing.setImageResource(R.drawable.green);

            a.playerSlot1.nameView.setText(String.valueOf("Uday"));
            a.playerSlot1.progressRing.setImageResource(R.drawable.green);

            a.playerSlot2.nameView.setText(String.valueOf("RDX"));
            a.playerSlot2.progressRing.setImageResource(R.drawable.red);

            a.playerSlot3.nameView.setText(String.valueOf("Majnu"));
            a.playerSlot3.progressRing.setImageResource(R.drawable.red);

            a.seatBadges[1].setVisibility(View.VISIBLE);

            a.bidTextTopLeft.setText("9");
            a.bidTextTopRight.setText("4");
            a.bidTextBottomLeft.setText("5");
            a.bidTextBottomRight.setText("3");


            a.cardCounts[0].setText("1");
            a.cardCounts[1].setText("1");
            a.cardCounts[2].setText("1");
            a.cardCounts[3].setText("2");

            a.cardLabels[0].setText("1");
            a.cardLabels[1].setText("1");
            a.cardLabels[2].setText("1");
            a.cardLabels[3].setText("0");

            // In the tutorial the title text is hidden, as are slot 3's avatar, the sixth seat
            // avatar and the screenshot button.
            a.titleText.setVisibility(View.GONE);

            a.playerSlot3.avatar.setVisibility(View.GONE);
            a.seatAvatars[5].setVisibility(View.GONE);
          a.screenshotButton.setVisibility(View.GONE);
            // Any running animation is cleared before the icon is hidden and restarted.
            if (a.smallIconLeft.getAnimation() != null) {
                a.smallIconLeft.clearAnimation();
            }
            // smallIconLeft is hidden yet restarted together with the other two, so all three stay
            // on the same animation timing.
            a.smallIconLeft.setVisibility(View.INVISIBLE);
            a.smallIconLeft.startAnimation(a.fadeAnimation);
            a.smallIconMid.startAnimation(a.fadeAnimation);
            a.smallIconRight.startAnimation(a.fadeAnimation);
            // The big left icon and the first seat icon are also removed from the tutorial layout.
            a.bigIconLeft.setVisibility(View.GONE);
            a.seatIconA.setVisibility(View.GONE);

        } else {
            // A missing or unparsable DATA extra is logged, and the views keep their defaults.
            try {

                a.updateTableData(a.getIntent()
                        .getExtras().getString("DATA"));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The rate prompt needs levelIndex above 2 and a win. levelIndex resets to 0 only when the
        // dialog is actually shown.
        if (a.gameUtils.levelIndex > 2 && a.isPaused) {
            // The prompt also needs isRated() to return true. The analytics event is logged before
            // the dialog is shown.
            if (PreferenceManager.isRated()) {
                a.gameUtils.logEvent("Rate Us ",
                        "Result screen Rate Now");
                a.gameUtils.showRateDialog(a);
                a.gameUtils.levelIndex = 0;
            }
        }
    }

}
