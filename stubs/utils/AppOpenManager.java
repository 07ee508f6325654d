// Stand-in for the AdMob app-open ad helper: the app-open ad never fills, so none is ever showing.
package utils;

import android.app.Application;

public class AppOpenManager {

    public AppOpenManager(Application application) {
    }

    public boolean isShowingAd() {
        return false;
    }

    public void hideAd() {
    }
}
