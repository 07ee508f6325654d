/*
 * Timeout guard for an async billing task: when run, it cancels the future if the future is still
 * pending, then runs the optional timeout action.
 */
package billing;

import billing.internal.BillingHelper;

import java.util.concurrent.Future;

public final class FutureCancelRunnable implements Runnable {
    public final Future<?> future;
    public final Runnable timeoutAction;

    @Override
    public final void run() {
        // A future that has already finished or been cancelled is left alone, so a late timer
        // triggers neither the warning nor timeoutAction.
        if (!(this.future.isDone() || this.future.isCancelled())) {
            // cancel(true) also interrupts the worker thread if the task is still running.
            this.future.cancel(true);
            BillingHelper.logWarning("BillingClient", "Async task is taking too long, cancel it!");
            if (this.timeoutAction != null) {
                this.timeoutAction.run();
            }
        }
    }

    public FutureCancelRunnable(Future<?> future, Runnable timeoutAction) {
        this.future = future;
        this.timeoutAction = timeoutAction;
    }
}
