/*
 * Reacts to the result of each rewarded video load started by RewardVideoManager. If
 * AppDialogs.showVideoOnLoad marks a user waiting for a video, both outcomes close the loading and
 * video dialogs. On success the ad is then shown; on failure an info dialog carries the error. A
 * failure may also restart the dashboard's once-per-second countdown, while every success sends a
 * message to each registered daily bonus, magic box and table handler.
 */
package app.ads;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;

import com.welritia.twentyninecardgameoffline.DailyBonus3;
import com.welritia.twentyninecardgameoffline.DashBoard;
import com.welritia.twentyninecardgameoffline.GameStatus;
import com.welritia.twentyninecardgameoffline.MagicBoxCollector;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.callbacks.CountdownTask;
import app.callbacks.DashBoardCallback;

import app.dialogs.AppDialogs;

import java.io.PrintStream;
import java.util.Timer;

import utils.PreferenceManager;

public class RewardVideoLoadCallback extends RewardedAdLoadCallback {

    public final RewardVideoManager adManager;

    public RewardVideoLoadCallback(RewardVideoManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
        super.onRewardedAdFailedToLoad(loadAdError);
        Log.e(adManager.tag, "onRewardedAdFailedToLoad: " + loadAdError.getMessage() + " | " + loadAdError.getCode());

        DashBoardCallback callback = (DashBoardCallback) adManager.target;
        // The waiting flag is cleared after the error is shown, so a later failed reload does not
        // show another dialog.
        if (AppDialogs.showVideoOnLoad) {
            Dialog loadingDialog = AppDialogs.loadingDialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                AppDialogs.dismissDialog(AppDialogs.loadingDialog);
                AppDialogs.loadingDialog = null;
            }
            DashBoard dashBoard = callback.dashBoard;
            Dialog dialog = dashBoard.videoDialog;
            if (dialog != null && dialog.isShowing()) {
                AppDialogs.dismissDialog(dashBoard.videoDialog);
                dashBoard.videoDialog = null;
            }
            DashBoard.gameState.showInfoDialog(callback.dashBoard, true, false, loadAdError.getMessage(),
                    "Failed to load video");
            AppDialogs.showVideoOnLoad = false;
        }
        // Only this failure path clears restartVideoTimer. A successful load leaves it set, so the
        // next failed load still restarts the timer.
        if (AppDialogs.restartVideoTimer) {
            DashBoard dashBoard = callback.dashBoard;
            Handler handler = DashBoard.uiHandler;
            // Restart the countdown until the next video may be requested
            dashBoard.bootIndex = PreferenceManager.preferences.getInt("VIDEO_TIMER", 180);
            if (PreferenceManager.preferences.getInt("VIDEO_TIMER", 180) <= 0) {
                dashBoard.bootIndex = 10;
            }
            // Any running timer is cancelled first, so only one CountdownTask started here ticks
            // the dashboard.
            Timer timer = dashBoard.timer;
            if (timer != null) {
                timer.cancel();
                dashBoard.timer = null;
            }
            (dashBoard.timer = new Timer()).scheduleAtFixedRate(new CountdownTask(dashBoard), 0L, 1000L);
            AppDialogs.restartVideoTimer = false;
        }
    }

    @Override
    public void onRewardedAdLoaded() {
        super.onRewardedAdLoaded();
        Log.e(adManager.tag, "onRewardedAdLoaded: ");
        DashBoardCallback callback = (DashBoardCallback) adManager.target;
        Log.e("QuestTest", " OnLoad : " + AppDialogs.showVideoOnLoad);
        if (AppDialogs.showVideoOnLoad) {
            Log.e("QuestTest", " OnLoad : dismissDialog 1 ");
            Dialog loadingDialog = AppDialogs.loadingDialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                AppDialogs.dismissDialog(AppDialogs.loadingDialog);
                AppDialogs.loadingDialog = null;
            }
            Log.e("QuestTest", " OnLoad : dismissDialog 2 ");
            DashBoard dashBoard = callback.dashBoard;
            Dialog dialog = dashBoard.videoDialog;
            if (dialog != null && dialog.isShowing()) {
                AppDialogs.dismissDialog(dashBoard.videoDialog);
                dashBoard.videoDialog = null;
            }
            DashBoard activity = callback.dashBoard;
            Log.e("QuestTest", " ShowVideo ");
            // The show goes through the static DashBoard.rewardedVideoAd and only when its ad
            // reports loaded. Otherwise showVideoOnLoad stays set, even though the dialogs are
            // already closed.
            RewardVideoManager manager = DashBoard.rewardedVideoAd;
            if (manager != null && manager.isAdReady()) {
                Log.e("QuestTest", " ShowVideo 1  ");
                // Cleared like the failure branch does: the reload after this video closes must
                // not show another one.
                AppDialogs.showVideoOnLoad = false;
                DashBoard.rewardedVideoAd.showAd(activity);
            }
        }
        PrintStream out = System.out;
        // These messages go out after every successful load, whether or not a video was shown, to
        // each screen whose handler is registered.
        if (DailyBonus3.handler != null) {
            Log.e("visible", ">>>Dashboard >>> videoLoadForDailyBonus>>>");
            DailyBonus3.handler.sendEmptyMessage(7800);
        }
        if (MagicBoxCollector.handler != null) {
            Log.e("visible", ">>>Dashboard >>> videoLoadFormagicBonus>>>");
            MagicBoxCollector.handler.sendEmptyMessage(9800);
        }
        if (GameStatus.tableHandler != null) {
            Log.e("visible", ">>>Dashboard >>> videoLoadForWinner >>>");
            GameStatus.tableHandler.sendEmptyMessage(1212);
        }
    }
}
