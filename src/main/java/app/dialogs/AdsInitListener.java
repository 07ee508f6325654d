/*
 * Receives the Mobile Ads SDK's initialization-complete callback and only logs a success message.
 * The status argument is not examined.
 */
package app.dialogs;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import utils.AppOpenManager;
import utils.PreferenceManager;

/**
 * AdMob init completion callback: logs that initialization finished.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {

    /**
     * The listener holds no state, so this one shared object can serve every registration.
     */
    public static final AdsInitListener instance = new AdsInitListener();

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        AppOpenManager openManager = PreferenceManager.appOpenManager;
        Log.e("Application", "onCreate: MobileAds initialize success.");
    }
}
