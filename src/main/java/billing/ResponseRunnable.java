/*
 * Turns the code and message parsed from an acknowledge response Bundle into a BillingResult, then
 * passes it to the acknowledge listener of the ServiceCallable that posted it.
 */
package billing;

import com.android.billingclient.api.BillingResult;

import app.billing.AcknowledgeListener;

public final class ResponseRunnable implements Runnable {
    public final ServiceCallable task;
    public final int responseCode;
    public final String debugMessage;

    @Override
    public final void run() {
        // Each run builds a new BillingResult rather than reusing a shared one.
        BillingResult result = new BillingResult();
        result.responseCode = this.responseCode;
        result.debugMessage = this.debugMessage;
        ((AcknowledgeListener) this.task.listener).onAcknowledgeResponse(result);
    }

    public ResponseRunnable(ServiceCallable task, int responseCode, String debugMessage) {
        this.task = task;
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
