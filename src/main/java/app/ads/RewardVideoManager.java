/*
 * Creates and loads rewarded videos for an owner, keeping the current RewardedAd and the show and
 * load callbacks it passes to the SDK. Construction builds both callbacks and starts the first
 * load. Each loadAd replaces rewardedAd with a new, not yet loaded ad, so isAdReady is false until
 * that load completes. showAd either shows the ready ad or starts a load instead.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardVideoManager {

    public final Context context;

    public final String tag;

    public RewardedAd rewardedAd = null;

    public RewardedAdCallback rewardCallback;
    public RewardedAdLoadCallback loadCallback;

    /**
     * Both callbacks cast target to DashBoardCallback, so the owner passed in must be of that
     * type.
     */
    public final RewardVideoOwner target;

    public RewardVideoManager(Context context, RewardVideoOwner callback) {
        this.tag = RewardVideoManager.class.getSimpleName();

        this.context = context;
        this.target = callback;

        // The callbacks are created before loadAd, which hands loadCallback to the SDK.
        this.rewardCallback = new RewardVideoCallback(this);
        this.loadCallback = new RewardVideoLoadCallback(this);

        this.loadAd();
    }

    public void loadAd() {
        String adUnitID;
        adUnitID = "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
        Log.e(tag, "LoadAdMobAd: " + adUnitID);

        RewardedAd localRewardedAd = new RewardedAd(context, adUnitID);

        localRewardedAd.loadAd(new AdRequest.Builder().build(), loadCallback);

        rewardedAd = localRewardedAd;
    }

    public boolean isAdReady() {
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    public void showAd(Activity activity) {
        try {
            if (!isAdReady()) {
                // When the ad is not ready, this only starts a load; the ad is shown later only if
                // the load callback finds showVideoOnLoad set.
                loadAd();
            } else {
                rewardedAd.show(activity, rewardCallback);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
