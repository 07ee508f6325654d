/*
 * Owns a single interstitial ad. The constructor creates it only when a network is connected,
 * attaches an InterstitialAdListener and starts the first load. canShow starts a reload when
 * nothing is loaded, and show displays the ad only if it is loaded. When the constructor finds no
 * network, interstitialAd stays null and every later load, check and show does nothing, because no
 * method here creates the ad afterwards.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdManager {
    public InterstitialAd interstitialAd;

    public BoardListener listener;

    public InterstitialAdManager(Activity activity, BoardListener listener) {

        this.listener = listener;
        if (isNetworkAvailable(activity)) {
            try {
                interstitialAd = new InterstitialAd(activity);
                interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
                interstitialAd.setAdListener(new InterstitialAdListener(this, activity));
                loadAd(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void loadAd(Activity activity) {
        try {
            if (isNetworkAvailable(activity) && interstitialAd != null) {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean canShow(Activity activity) {

        // A check that returns false still starts a load, so a later call may return true. The
        // result reflects only the state at this moment.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            loadAd(activity);
        }
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public final boolean isNetworkAvailable(Context context) {

        // Returns false when the connectivity service or the active network is missing, so loads
        // are skipped while offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected());
    }

    public void show(String from) {
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
