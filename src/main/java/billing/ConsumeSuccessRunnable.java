/*
 * Delivers a successful consume outcome: run logs an info line, then forwards the caller's
 * BillingResult and purchase token unchanged to the consume listener.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import app.billing.ConsumeListener;

import billing.internal.BillingHelper;

public final class ConsumeSuccessRunnable implements Runnable {
    public final ConsumeResponseListener listener;
    public final BillingResult result;
    public final String token;

    @Override
    public final void run() {
        // The log line is written before the callback, so it appears even if the listener throws.
        BillingHelper.logInfo("BillingClient", "Successfully consumed purchase.");
        ((ConsumeListener) this.listener).onConsumeResponse(this.result, this.token);
    }

    public ConsumeSuccessRunnable(ConsumeResponseListener listener, BillingResult result, String token) {
        this.listener = listener;
        this.result = result;
        this.token = token;
    }
}
