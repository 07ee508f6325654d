// Stand-in for the ad network start-up helper the Application calls beside MobileAds: no ad network is started.
package app.data.chips;

import android.content.Context;

public final class FreeChipsListener {
    private FreeChipsListener() {
    }

    public static void initialize(Context context) {
    }
}
