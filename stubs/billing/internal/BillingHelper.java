// Stand-in for Play Billing's internal helper: logging and reading the store service's answers.
package billing.internal;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public final class BillingHelper {
    public static final int configValue = 3;

    private BillingHelper() {
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    // A missing bundle or code counts as an error (6).
    public static int getResponseCode(Bundle bundle, String tag) {
        // A null bundle gives 6 in Play Billing too, but a bundle with no RESPONSE_CODE also gives
        // 6 in this stub, unlike Play Billing's helper, which takes a missing code as OK (0).
        if (bundle == null || !bundle.containsKey("RESPONSE_CODE")) {
            logWarning(tag, "Unexpected null bundle or response code.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        String message = bundle == null ? null : bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }

    public static List<Purchase> getPurchases(Bundle bundle) {
        List<Purchase> purchases = new ArrayList<>();
        ArrayList<String> data = bundle == null ? null : bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (data != null) {
            for (String json : data) {
                try {
                    purchases.add(new Purchase(json));
                } catch (Exception e) {
                    logWarning("BillingHelper", "Got an exception trying to decode the purchase: " + e);
                }
            }
        }
        return purchases;
    }
}
