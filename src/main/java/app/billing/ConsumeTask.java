/*
 * Packs one purchase token into consume parameters and passes them, with the listener, to the
 * manager's billing client. The call returns at once, and the outcome reaches the listener later
 * rather than run().
 */
package app.billing;

import com.android.billingclient.api.ConsumeParams;

/**
 * Consumes one purchase token through the manager's billing client.
 */
public final class ConsumeTask implements Runnable {
    public final BillingManager manager;
    public final String purchaseToken;
    public final ConsumeListener listener;

    public ConsumeTask(BillingManager manager, String purchaseToken, ConsumeListener listener) {
        this.manager = manager;
        this.purchaseToken = purchaseToken;
        this.listener = listener;
    }

    @Override
    public void run() {
        ConsumeParams params = new ConsumeParams();
        params.purchaseToken = purchaseToken;
        manager.billingClient.consumeAsync(params, listener);
    }
}
