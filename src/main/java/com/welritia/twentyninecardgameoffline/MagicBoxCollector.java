/*
 * Shows a reward screen for a chip amount taken from the launching intent. The amount can be
 * collected directly, or through a rewarded video via a button labelled with double the amount
 * when an ad is ready and the network is up. onCreate binds the views, reads the amount into
 * claimChip and queues a layout runnable on the collect button, and onClick handles the three
 * buttons. A direct collect disables the buttons, credits the stored chips, notifies the playing
 * screen's handler, and starts a staggered particle flight whose cubic Bezier control points run
 * from the collect button to the chip label. The static handler is created in onCreate and cleared
 * in onDestroy.
 */
package com.welritia.twentyninecardgameoffline;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.BaseActivity;
import app.callbacks.MagicBoxAnimationStarter;
import app.game.ui.MagicBoxHandlerCallback;
import app.game.ui.MagicBoxLayoutRunnable;
import app.dialogs.AppDialogs;
import app.dialogs.FontHolder;
import app.dialogs.SoundManager;

import utils.PreferenceManager;

public class MagicBoxCollector extends BaseActivity
{
    /**
     * Shared singleton used here for event logging, the paused flag, chip formatting and info
     * dialogs.
     */
    public static AppDialogs appState = AppDialogs.getInstance();
    public TextView tvChipsBonus, txt_or;
    public ImageView close_btn_collect;
    public Button ivCollectBg, btncollect2x;
    /**
     * Set from the "claimChip" extra in onCreate; if the extra is absent it stays 0, so a direct
     * collect adds nothing.
     */
    public long claimChip;
    public FontHolder fonts;
    /**
     * Built in onCreate around a callback holding this activity and nulled again in onDestroy.
     */
    public static Handler handler;
    /**
     * flyParticles starts one animator per slot, so this length sets the number of particles.
     */
    public final ImageView[] particles = new ImageView[15];

    public void flyParticles() {
        // Control points go from the collect button's top-left, out to the left edge at the same
        // height, then to the left edge halfway between the two heights, and end at the chip
        // label's top-left. For example, button (300,800) and chip (200,100) give (300,800),
        // (0,800), (0,450), (200,100).
        Point[] points = new Point[4];
        points[0] = new Point(buttonX, buttonY);
        points[1] = new Point(0, buttonY);
        points[2] = new Point(0, ((buttonY + chipY) / 2));
        points[3] = new Point(chipX, chipY);

        // Each animator runs from 0 to 1 over 1000 ms, and its delay grows 70 ms per index, so
        // index 14 starts 980 ms after index 0 and the whole flight lasts about 1980 ms.
        for (int i = 0; i < particles.length; i++) {
            final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(1000);
            animator.setStartDelay(i * 70);

            particles[i].post(new MagicBoxAnimationStarter(this, animator, i, points));
        }
    }

    // Get absolute coordinates of the view
    public final int getAbsoluteLeft(View myView) {
        // Adds getLeft up the parent chain until the parent is the root view, so the root's own
        // offset is never added; every ancestor below the root must be a View for the cast to
        // work.
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getAbsoluteLeft((View) myView.getParent());
    }

    /**
     * Same walk as getAbsoluteLeft, summing getTop instead.
     */
    public final int getAbsoluteTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getAbsoluteTop((View) myView.getParent());
    }

    // calc Bezier point with cubic dependency
    public float cubicBezier(float p0, float p1, float p2, float p3, float t) {
        // (1-t)^3 * p0 + 3(1-t)^2 * t * p1 + 3(1-t) * t^2 * p2 + t^3 * p3
        float oneMinusT = 1.0f - t;
        // At t=0 this gives p0 and at t=1 it gives p3. At t=0.5 it gives (p0+3p1+3p2+p3)/8, for
        // example x values 300,0,0,200 give 500/8 = 62.5.
        return p0 * oneMinusT * oneMinusT * oneMinusT +
                3 * p1 * oneMinusT * oneMinusT * t +
                3 * p2 * oneMinusT * t * t +
                p3 * t * t * t;
    }

    /**
     * onClick sets these from absolute positions right before flyParticles reads them.
     */
    public int chipX, chipY, buttonX, buttonY;

    public boolean backAllowed = false;

    @Override
    public void onBackPressed() {
        // Back is ignored unless backAllowed is true, and it starts false.
        if (backAllowed == true)
            super.onBackPressed();
    }


    public void onClick(View view) {
        if (view == close_btn_collect) {
            finish();
        } else if (view == ivCollectBg ) {

            // All three buttons are dimmed and disabled first, so the reward cannot be collected
            // twice or the screen closed mid-collect.
            ivCollectBg.setAlpha(0.5f);
            ivCollectBg.setEnabled(false);

            close_btn_collect.setAlpha(0.5f);
            close_btn_collect.setEnabled(false);

            btncollect2x.setAlpha(0.5f);
            btncollect2x.setEnabled(false);

            appState.logEvent("Magic Box", "Magic Normal Collect");
            appState.paused = true;
            // Positions must be read before flyParticles, which builds its path from them.
            buttonX = getAbsoluteLeft(ivCollectBg);
            buttonY = getAbsoluteTop(ivCollectBg);

            chipX = getAbsoluteLeft(tvChipsBonus);
            chipY = getAbsoluteTop(tvChipsBonus);
            Log.e("collect", "only  claimchip :::" + claimChip + ">>" + "PreferenceManager.GetChips() >>" + PreferenceManager.getChips());

            // Chips are credited at once, before any animation runs.
            PreferenceManager.setChips(PreferenceManager.getChips() + claimChip);
            // The table (its 1121) marks this box collected and starts the next box's countdown.
            if (PlayingActivity.uiHandler != null) {
                PlayingActivity.uiHandler.sendEmptyMessage(1121);
            }

            tvChipsBonus.setText(appState.chipFormat.format(PreferenceManager.getChips()));

            flyParticles();

            Log.e("collect", "video claimchip :::" + claimChip + ">>" + "PreferenceManager.GetChips() >>" + PreferenceManager.getChips());


        } else if (view == btncollect2x) {
            Log.e("onClick: ", "btn2xcollectBonus ");
            appState.logEvent("Magic Box", "Magic Video Collect");

            // The video path only proceeds with a network connection. The flag is set even when no
            // ad is ready, in which case nothing is shown.
            if (PreferenceManager.isNetworkConnected())    // Network is available
            {
                AppDialogs.isMagicBoxVideo = true;


                if (DashBoard.rewardedVideoAd != null && DashBoard.rewardedVideoAd.isAdReady()) {
                    DashBoard.rewardedVideoAd.showAd(this);
                }
            } else    // Network is not available
            {
                appState.showInfoDialog(this, true, false,
                        "No network is available. Please check your \n" +
                                " network connections.", "No Internet Available");
            }

        }
    }

    public ConstraintLayout frmMainCollect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic_box_collector);
        handler = new Handler(new MagicBoxHandlerCallback(this));
        fonts = new FontHolder(getAssets());
        SoundManager.getInstance(getApplicationContext());
        ImageView ivChipBonus = (ImageView) findViewById(R.id.ivChipBonus);
        close_btn_collect = (ImageView) findViewById(R.id.close_btn_Collect);
        ivCollectBg = (Button) findViewById(R.id.ivCollectBg);
        btncollect2x = (Button) findViewById(R.id.btncollect2x);
        tvChipsBonus = (TextView) findViewById(R.id.tvChipsBonus);
        frmMainCollect = (ConstraintLayout) findViewById(R.id.frmMainCollect);
        txt_or = (TextView) findViewById(R.id.txt_or);
        txt_or.setTypeface(fonts.poetsenFont);
        ivCollectBg.setTypeface(fonts.poetsenFont);
        tvChipsBonus.setTypeface(fonts.poetsenFont);
        btncollect2x.setTypeface(fonts.poetsenFont);
        // Both button labels are set only when the extra is present; for example, 500 gives "500"
        // and "1000".
        if (getIntent().hasExtra("claimChip")) {
            long l = getIntent().getLongExtra("claimChip", 0);
            claimChip = l;
            ivCollectBg.setText(String.valueOf(l));
            btncollect2x.setText(String.valueOf(l * 2));
        }

        // The 2x button and the "or" text are made visible only if an ad object exists, the
        // network is up and the ad is ready at creation time.
        if (DashBoard.rewardedVideoAd != null && PreferenceManager.isNetworkConnected() ) {
            if(DashBoard.rewardedVideoAd.isAdReady()){
                Log.e("visible", ">>CollectActivity  >>> videoLoadFormagicBonus 111 >>>");
                btncollect2x.setVisibility(View.VISIBLE);
                txt_or.setVisibility(View.VISIBLE);
            }
        }

        try {
            // Below 100000 the full formatted number is shown, otherwise a compact form. Any
            // exception is printed and the label keeps its layout text.
            if (PreferenceManager.getChips() < 100000) {
                tvChipsBonus.setText(String.valueOf(PreferenceManager.formatNumber(PreferenceManager.getChips() + "")));
            } else {
                tvChipsBonus.setText(PreferenceManager.formatCompact(PreferenceManager.getChips()) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Queued on the collect button's message queue, so it runs after onCreate returns.
        ivCollectBg.post(new MagicBoxLayoutRunnable(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // handler is static, so it is cleared to let this finished screen go.
        handler = null;
    }
}
