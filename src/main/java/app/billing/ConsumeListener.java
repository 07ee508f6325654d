/*
 * Receives the billing client's answer to a consume request and only logs the purchase token with
 * the response code. The manager it holds is kept but not read in this method.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

/**
 * Told when a chip pack's purchase token has been consumed, so the pack can be bought again.
 */
public final class ConsumeListener implements ConsumeResponseListener {
    public final BillingManager manager;

    public ConsumeListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsumeResponse(BillingResult result, String purchaseToken) {
        Log.d("BillingManager", "Consumption finished. Purchase token: " + purchaseToken + ", result: " + result.responseCode);
    }
}
