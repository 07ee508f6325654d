// Stand-in for Play Billing's Purchase: one purchase as the store reports it (JSON).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject json;

    /**
     * Takes only the JSON; Play Billing's Purchase also takes the signature.
     */
    public Purchase(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    // 1 = purchased, 2 = pending (the store writes 4 for a pending purchase).
    public int getPurchaseState() {
        return json.optInt("purchaseState") == 4 ? 2 : 1;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public String getSku() {
        return json.optString("productId");
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", false);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + json;
    }
}
