/*
 * Carries a non-success consume response back to its listener. The caller supplies the response
 * code for the log line, plus the BillingResult and token that onConsumeResponse receives, so the
 * listener gets back the same token it asked to consume.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import app.billing.ConsumeListener;

import billing.internal.BillingHelper;

public final class ConsumeErrorRunnable implements Runnable {
    public final int responseCode;
    public final ConsumeResponseListener listener;
    public final BillingResult result;
    public final String token;

    @Override
    public final void run() {
        // The fixed prefix is 52 characters and an int prints as at most 11 (for example
        // -2147483648), so a capacity of 63 always fits the whole message.
        BillingHelper.logWarning("BillingClient", new StringBuilder(63).append("Error consuming purchase with token. Response code: ").append(this.responseCode).toString());
        ((ConsumeListener) this.listener).onConsumeResponse(this.result, this.token);
    }

    public ConsumeErrorRunnable(int responseCode, ConsumeResponseListener listener, BillingResult result, String token) {
        this.responseCode = responseCode;
        this.listener = listener;
        this.result = result;
        this.token = token;
    }
}
