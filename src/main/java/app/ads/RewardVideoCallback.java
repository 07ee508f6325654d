/*
 * Handles the full-screen events of a rewarded video and routes its outcome. onUserEarnedReward
 * sets the dashboard's isVideoComplete flag, and onRewardedAdClosed then reads it together with
 * the AppDialogs request flags to pick one recipient. That recipient is the quest, daily bonus or
 * magic box handler, or, when none of those is flagged, video chips are credited directly. Closing
 * without the reward instead messages every registered screen and clears all request flags. Both
 * close paths start loading the next video, as does a show failure whose message says the ad is
 * not ready.
 */
package app.ads;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welritia.twentyninecardgameoffline.DailyBonus3;
import com.welritia.twentyninecardgameoffline.DashBoard;
import com.welritia.twentyninecardgameoffline.GameStatus;
import com.welritia.twentyninecardgameoffline.MagicBoxCollector;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import app.callbacks.DashBoardCallback;
import app.callbacks.QuestAdapter;
import app.callbacks.UpdateChipsTask;

import app.dialogs.AppDialogs;

import utils.PreferenceManager;

public class RewardVideoCallback extends RewardedAdCallback {

    public final RewardVideoManager adManager;

    public RewardVideoCallback(RewardVideoManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onRewardedAdClosed() {
        super.onRewardedAdClosed();
        Log.e(adManager.tag, "onRewardedAdClosed: ");
        // The manager's owner is cast to DashBoardCallback to reach the dashboard whose
        // isVideoComplete flag onUserEarnedReward sets.
        DashBoardCallback callback = (DashBoardCallback) adManager.target;
        Log.e("IsVideoComplete", "     close " + callback.dashBoard.isVideoComplete);
        // isVideoComplete is true only if onUserEarnedReward ran before this close. Request flags
        // are tested in the order quest, daily bonus, magic box, so only the first one set is
        // served and cleared.
        if (callback.dashBoard.isVideoComplete) {
            // The video was watched to the end: hand the reward to whoever requested it
            if (AppDialogs.isQuestVideo) {
                Message message = new Message();
                message.what = 2052;
                Handler questHandler = QuestAdapter.handler;
                // The message is sent only if a quest screen has registered its handler, but the
                // quest flag is cleared either way.
                if (questHandler != null) {
                    questHandler.sendMessage(message);
                }
                AppDialogs.isQuestVideo = false;
            } else if (AppDialogs.isDailyBonusVideo) {
                if (DailyBonus3.handler != null) {
                    Message message = new Message();
                    message.what = 2303;
                    DailyBonus3.handler.sendMessage(message);
                }
                AppDialogs.isDailyBonusVideo = false;
            } else if (AppDialogs.isMagicBoxVideo) {
                Log.e("onClick: ", "btn2xcollectBonus IsVideoComplet ");
                if (MagicBoxCollector.handler != null) {
                    Message message = new Message();
                    message.what = 1121;
                    MagicBoxCollector.handler.sendMessage(message);
                }
                AppDialogs.isMagicBoxVideo = false;
            } else {
                Log.e("IsVideoComplet", " else  " + callback.dashBoard.isVideoComplete);
                DashBoard dashBoard = callback.dashBoard;
                // Example: with 50 video chips stored and a balance of 1000, the balance becomes
                // 1050, and the text passed to UpdateChipsTask is "50 ".
                int videoChips = PreferenceManager.getVideoChips();
                String chipsText = "" + PreferenceManager.getVideoChips() + " ";
                Log.e("viddeoChips", "<<<<:::====:::>>>>>>");
                // Add the video bonus to the player's chips
                PreferenceManager.setChips(PreferenceManager.getChips() + videoChips);
                // UpdateChipsTask runs on the dashboard's UI thread with the added amount as text.
                dashBoard.runOnUiThread(new UpdateChipsTask(dashBoard, chipsText, ""));
            }
            // Reset so that the next close is judged only by its own reward event.
            callback.dashBoard.isVideoComplete = false;
        } else {
            // The video was closed early: notify the screens and reset all video requests
            if (MagicBoxCollector.handler != null) {
                Log.e("visible", ">>>Dashboard >>> videoLoadFormagicBonus>>>");
                MagicBoxCollector.handler.sendEmptyMessage(8899);
            }
            if (GameStatus.tableHandler != null) {
                Log.e("visible", ">>>Dashboard >>> videoLoadForwinner>>>");
                GameStatus.tableHandler.sendEmptyMessage(4567);
            }
            if (DailyBonus3.handler != null) {
                Log.e("visible", ">>>Dashboard >>> videoLoadForDailyBonus>>>");
                DailyBonus3.handler.sendEmptyMessage(6677);
            }
            AppDialogs.isQuestVideo = false;
            AppDialogs.isDailyBonusVideo = false;
            AppDialogs.isMagicBoxVideo = false;
            // In this class, videoRequested is cleared only on this early-close path.
            AppDialogs.videoRequested = false;
        }
        Log.e("QuestTest",
                " onVideoComplete : " + AppDialogs.isQuestVideo + "    Finish : " + callback.dashBoard.isVideoComplete);
        Log.e("QuestTest", " close : " + AppDialogs.isQuestVideo + "    Finish : " + callback.dashBoard.isVideoComplete);
        // A rewarded ad object can be shown only once, so a fresh one is requested after every
        // close, rewarded or not.
        adManager.loadAd();
    }

    @Override
    public void onRewardedAdFailedToShow(AdError adError) {
        super.onRewardedAdFailedToShow(adError);
        Log.e(adManager.tag, "onRewardedAdFailedToShow: " + adError.getMessage());
        // Only this exact message text leads to a reload; other show failures leave the current ad
        // in place.
        if (adError.getMessage().contains("The ad is not ready.")) {
            // Dropping the reference makes isAdReady false; loadAd then assigns a new ad that
            // stays not ready until its load completes.
            adManager.rewardedAd = null;
            adManager.loadAd();
        }
    }

    @Override
    public void onRewardedAdOpened() {
        super.onRewardedAdOpened();
        Log.e(adManager.tag, "onRewardedAdOpened: ");
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.e(adManager.tag, "onUserEarnedReward: ");

        DashBoardCallback callback = (DashBoardCallback) adManager.target;
        Log.e("QuestTest", " onRewarded : " + AppDialogs.isQuestVideo);
        // Only the flag is set here; the reward is handed out later in onRewardedAdClosed.
        callback.dashBoard.isVideoComplete = true;
    }
}
