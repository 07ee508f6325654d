/*
 * Loads one interstitial when constructed and shows it from onAdLoaded. Whether it is on screen is
 * tracked through the open and close callbacks and can be cleared early with hideAd.
 */
package utils;

import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app-open ad: a full-screen ad requested when the app starts and shown as soon as it loads,
 * unless the player bought the ad removal.
 */
public class AppOpenManager extends AdListener {

    public final InterstitialAd ad;
    public boolean showingAd;

    public AppOpenManager(Application application) {
        ad = new InterstitialAd(application);
        ad.setAdUnitId("YOUR_ADMOB_APP_OPEN_AD_UNIT_ID");
        ad.setAdListener(this);
        // The load starts in the constructor, so building an instance is what requests the ad.
        // Nothing here loads another one after it closes.
        ad.loadAd(new AdRequest.Builder().build());
    }

    public boolean isShowingAd() {
        return showingAd;
    }

    // The ad network closes its own screen, so the app only stops counting the ad as showing.
    public void hideAd() {
        showingAd = false;
    }

    @Override
    public void onAdLoaded() {
        // The purchase flag is checked when the ad finishes loading, so a purchase made before
        // then prevents the show.
        if (!PreferenceManager.isRemoveAdPurchased()) {
            ad.show();
        }
    }

    @Override
    public void onAdOpened() {
        showingAd = true;
    }

    @Override
    public void onAdClosed() {
        showingAd = false;
    }
}
