/*
 * Reports a failed purchase acknowledgement: ServiceCallable posts it with the exception it
 * caught, and run logs a warning and then passes the shared error result from ChipsDialogRunnable
 * to the acknowledge listener.
 */
package billing;

import app.billing.AcknowledgeListener;

import billing.internal.BillingHelper;

public final class AcknowledgeErrorRunnable implements Runnable {
    public final ServiceCallable task;
    public final Exception exception;

    @Override
    public final void run() {
        String error = String.valueOf(this.exception);
        // The capacity of error length plus 32 matches the fixed prefix, which is exactly 32
        // characters, so the builder never has to grow.
        BillingHelper.logWarning("BillingClient", new StringBuilder(error.length() + 32).append("Error acknowledge purchase; ex: ").append(error).toString());
        ((AcknowledgeListener) this.task.listener).onAcknowledgeResponse(ChipsDialogRunnable.errorResult);
    }

    public AcknowledgeErrorRunnable(ServiceCallable task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }
}
