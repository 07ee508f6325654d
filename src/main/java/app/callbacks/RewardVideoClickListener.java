/*
 * Handles the dashboard's free-chips video button. It plays the click and closes the free-chips
 * dialog. It then shows the rewarded ad if one is ready, or starts loading one behind a waiting
 * dialog, or reports that no network is available.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.DashBoard;

import app.dialogs.AppDialogs;
import app.dialogs.SoundManager;
import utils.PreferenceManager;

public final class RewardVideoClickListener implements View.OnClickListener {
    private final DashBoard dashboard;
    private final SoundManager soundManager;

    public RewardVideoClickListener(DashBoard dashboard, SoundManager soundManager) {
        this.dashboard = dashboard;
        this.soundManager = soundManager;
    }

    public final void onClick(View view) {
        DashBoard dashboard = this.dashboard;
        soundManager.playButtonClick();
        dashboard.freeChipsDialog.dismiss();
        // Offline, only the no-internet dialog appears and the ad flags are left untouched.
        if (PreferenceManager.isNetworkConnected()) {
            AppDialogs.adsShowing = true;
            // If rewardedVideoAd is null, neither branch runs, and adsShowing is the only thing
            // this click changes.
            if (DashBoard.rewardedVideoAd != null && DashBoard.rewardedVideoAd.isAdReady()) {
                DashBoard.rewardedVideoAd.showAd(dashboard);
            } else if (DashBoard.rewardedVideoAd != null && !DashBoard.rewardedVideoAd.isAdReady()) {
                // With no ad ready, showVideoOnLoad and dismissing are raised before loading
                // starts. The info dialog just shown is then kept as loadingDialog, which is why
                // that assignment follows showInfoDialog.
                AppDialogs.dismissing = true;
                AppDialogs.showVideoOnLoad = true;
                DashBoard.gameState.showInfoDialog(dashboard, true, false, "Video Loading process is running...", "Please wait");
                AppDialogs.loadingDialog = AppDialogs.infoDialog;
                DashBoard.rewardedVideoAd.loadAd();
            }
        } else {
            DashBoard.gameState.showInfoDialog(dashboard, true, false, "No network is available. Please check your \n network connections.", "No Internet Available");
        }
    }
}
