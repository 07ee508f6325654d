/*
 * Click listener for a quest row that plays a rewarded video through the shared
 * DashBoard.rewardedVideoAd. Before any ad call it sets isQuestVideo and videoRequested on
 * AppDialogs. It then records this row's index in the adapter's position.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.DashBoard;

import app.ads.RewardVideoManager;
import app.dialogs.AppDialogs;
import utils.PreferenceManager;

public final class VideoPlayClickListener implements View.OnClickListener {
    public final QuestAdapter host;
    public final int index;

    public VideoPlayClickListener(QuestAdapter host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        QuestAdapter h = host;
        int index = this.index;
        // The click sound plays on every click, even when offline.
        h.soundManager.playButtonClick();
        if (PreferenceManager.isNetworkConnected()) {
            AppDialogs.isQuestVideo = true;
            AppDialogs.videoRequested = true;
            RewardVideoManager rv = DashBoard.rewardedVideoAd;
            // A ready ad is shown at once. An existing manager without a ready ad sets
            // showVideoOnLoad, starts a load and shows a please-wait dialog. A null manager skips
            // both, yet the flags and index below are still set.
            if (rv != null && rv.isAdReady()) {
                DashBoard.rewardedVideoAd.showAd(h.activity);
            } else if (DashBoard.rewardedVideoAd != null && !DashBoard.rewardedVideoAd.isAdReady()) {
                AppDialogs.showVideoOnLoad = true;
                DashBoard.rewardedVideoAd.loadAd();
                h.appDialogs.showInfoDialog(h.activity, true, false,
                        "Video Loading process is running...", "Please wait");
            }
            // Clears any animation on the adapter's holder.btnclaim, then stores this listener's
            // index as the adapter's position.
            if (h.holder.btnclaim.getAnimation() != null) {
                h.holder.btnclaim.clearAnimation();
            }
            h.position = index;
        } else {
            // When offline, only this info dialog appears; no AppDialogs flag and no index is
            // changed.
            h.appDialogs.showInfoDialog(h.activity, true, false,
                    "No network is available. Please check your \n network connections.",
                    "No Internet Available");
        }
    }
}
