/*
 * Used when a consume call threw instead of returning an answer: run logs the exception text, then
 * reports failure through the shared errorResult, paired with the token so the listener can match
 * it to its request.
 */
package billing;

import com.android.billingclient.api.ConsumeResponseListener;

import app.billing.ConsumeListener;

import billing.internal.BillingHelper;

public final class ConsumeExceptionRunnable implements Runnable {
    public final Exception exception;
    public final ConsumeResponseListener listener;
    public final String token;

    @Override
    public final void run() {
        String error = String.valueOf(this.exception);
        // The fixed prefix is exactly 30 characters, so a capacity of error length plus 30 holds
        // the full message.
        BillingHelper.logWarning("BillingClient", new StringBuilder(error.length() + 30).append("Error consuming purchase; ex: ").append(error).toString());
        ((ConsumeListener) this.listener).onConsumeResponse(ChipsDialogRunnable.errorResult, this.token);
    }

    public ConsumeExceptionRunnable(Exception exception, ConsumeResponseListener listener, String token) {
        this.exception = exception;
        this.listener = listener;
        this.token = token;
    }
}
