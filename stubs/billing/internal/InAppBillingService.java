// Stand-in for the app store's billing service. It knows no product and no purchase: only a test's own calls
// (addProduct, addPurchase) register one, and only a test binds it to the app. Any other flow ends unbought.
package billing.internal;

import android.os.Binder;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Purchases complete within the buy call here. Play's billing service instead returns a pending
 * intent under BUY_INTENT and sends the purchase later with the activity result; this one puts the
 * purchase JSON straight into the returned bundle.
 */
public class InAppBillingService extends Binder {
    // sku -> price
    public final Map<String, String> products = new LinkedHashMap<>();
    // skus whose next purchase flow the user completes
    public final Set<String> purchases = new HashSet<>();
    // purchase token -> purchase, until consumed
    public final Map<String, JSONObject> owned = new LinkedHashMap<>();

    public void addProduct(String sku, String price) {
        products.put(sku, price);
    }

    public void addPurchase(String sku) {
        purchases.add(sku);
    }

    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle query) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : query.getStringArrayList("ITEM_ID_LIST")) {
            if (products.containsKey(sku)) {
                // Only productId, type and price are written, whereas Play's details JSON also
                // carries the title, the description and the price in micros with its currency
                // code.
                details.add(json("productId", sku, "type", type, "price", products.get(sku)).toString());
            }
        }
        Bundle answer = result(0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    // 4 = item unavailable, 1 = the user cancelled; 0 carries the new purchase.
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
        if (!products.containsKey(sku)) {
            return result(4);
        }
        if (!purchases.remove(sku)) {
            return result(1);
        }
        String token = packageName + "." + sku + "." + (owned.size() + 1);
        JSONObject purchase = json("productId", sku, "purchaseToken", token, "purchaseState", 0, "acknowledged", false);
        owned.put(token, purchase);
        ArrayList<String> data = new ArrayList<>();
        data.add(purchase.toString());
        Bundle answer = result(0);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return answer;
    }

    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String payload, Bundle extras) {
        return getBuyIntent(apiVersion, packageName, sku, type, payload);
    }

    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String sku, String type, String payload) {
        return getBuyIntent(apiVersion, packageName, sku, type, payload);
    }

    /**
     * Type and continuation token are ignored, and no signature list is returned, unlike Play's
     * service.
     */
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<>();
        for (JSONObject purchase : owned.values()) {
            data.add(purchase.toString());
        }
        Bundle answer = result(0);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return answer;
    }

    // 8 = item not owned.
    public int consumePurchase(int apiVersion, String packageName, String token) {
        return owned.remove(token) != null ? 0 : 8;
    }

    public Bundle acknowledgePurchase(int apiVersion, String packageName, String token, Bundle extras) {
        JSONObject purchase = owned.get(token);
        if (purchase == null) {
            return result(8);
        }
        owned.put(token, json("productId", purchase.optString("productId"), "purchaseToken", token,
                "purchaseState", 0, "acknowledged", true));
        return result(0);
    }

    private static JSONObject json(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }

    private static Bundle result(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }
}
