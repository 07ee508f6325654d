/*
 * Receives interstitial lifecycle events from the Google Mobile Ads SDK. Load, failure, open and
 * click events are only logged. When the ad is dismissed, it asks the owning InterstitialAdManager
 * to request the next ad with the same activity, so one is ready for the following show.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAdListener extends AdListener {

    /**
     * The manager and activity are kept so that onAdClosed can reload through the manager with the
     * activity it was built with.
     */
    public final InterstitialAdManager manager;
    public final Activity activity;

    public InterstitialAdListener(InterstitialAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("AdMobInterstitialAds", " onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.e("AdMobInterstitialAds", " onAdFailedToLoad       " + loadAdError.getMessage());
    }

    @Override
    public void onAdOpened() {
        Log.e("AdMobInterstitialAds", " onAdOpened");
    }

    @Override
    public void onAdClicked() {
        Log.e("AdMobInterstitialAds", " onAdClicked");
    }

    @Override
    public void onAdClosed() {
        // Preload the next interstitial once this one is dismissed
        manager.loadAd(activity);
    }
}
