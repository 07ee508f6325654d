// Stand-in for the table's interstitial ad helper (an ad service is not rebuilt): no ad ever fills.
package helpers;

import android.app.Activity;
import android.util.Log;

/**
 * Takes the player's card taps and the table's refreshes as the ad helper would. No ad loads here,
 * so showing one does nothing.
 */
public class AdManager {

    public AdManager(Activity activity) {
    }

    public void registerTap() {
    }

    public void refresh() {
    }

    public void showAd() {
        Log.i("AdManager", "no interstitial loaded");
    }
}
