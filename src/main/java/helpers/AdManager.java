/*
 * Counts taps through registerTap. The interstitial is shown only when the count has reached
 * TAPS_PER_AD, no removal was bought and the ad is ready, and then the count restarts.
 */
package helpers;

import android.app.Activity;

import app.ads.BoardListener;
import app.ads.InterstitialAdManager;
import utils.PreferenceManager;

/**
 * The table's interstitial. The player's played cards are counted, and an ad is shown at most once
 * per round of them, never to a player who bought the ad removal.
 */
public class AdManager {

    public static final int TAPS_PER_AD = 8;

    public final Activity activity;
    public final InterstitialAdManager interstitial;
    public int taps;

    public AdManager(Activity activity) {
        this.activity = activity;
        interstitial = new InterstitialAdManager(activity, new BoardListener() {
        });
    }

    public void registerTap() {
        taps++;
    }

    // canShow starts a load when no ad is loaded yet.
    public void refresh() {
        interstitial.canShow(activity);
    }

    public void showAd() {
        // canShow is reached only after the count and purchase checks pass. taps keeps growing
        // past eight while no ad is ready, and returns to 0 only when an ad is shown.
        if (taps >= TAPS_PER_AD && !PreferenceManager.isRemoveAdPurchased() && interstitial.canShow(activity)) {
            taps = 0;
            interstitial.show("table");
        }
    }
}
