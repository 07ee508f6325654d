// Stand-in for the table's interstitial ad helper (an ad service is not rebuilt): no ad ever fills.
package helpers;

import android.app.Activity;
import android.util.Log;

/**
 * Counts the player's card taps, which decide when the table would show an interstitial. No ad
 * loads here, so showing one does nothing.
 */
public class AdManager {
    public final Activity activity;
    public int taps = 0;
    public boolean loaded = false;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public void registerTap() {
        taps++;
    }

    public void refresh() {
        loaded = false;
    }

    public void showAd() {
        if (!loaded) {
            Log.i("AdManager", "no interstitial loaded");
        }
    }
}
