/*
 * Wraps FirebaseAnalytics to log select-content events. getInstance creates the helper only on its
 * first call, while the static instance is null. Later calls return that same object and ignore
 * the context they pass.
 */
package app.callbacks;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {
    public static AnalyticsHelper instance;
    public FirebaseAnalytics analytics;

    public AnalyticsHelper(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public static AnalyticsHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new AnalyticsHelper(ctx);
        }
        return instance;
    }

    public void logSelectContent(Bundle bundle) {
        if (analytics != null) analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
