/*
 * Runnable that pairs a BillingManager with one product's SkuDetails. On run it builds flow params
 * for that product and launches the purchase flow over manager.activity through
 * manager.billingClient.
 */
package app.game.billing;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import app.billing.BillingManager;

/**
 * Starts the store's purchase flow for one product; the result comes back to BillingManager.
 */
public final class PurchaseFlowTask implements Runnable {
    public final BillingManager manager;
    public final SkuDetails skuDetails;

    public PurchaseFlowTask(BillingManager manager, SkuDetails skuDetails) {
        this.manager = manager;
        this.skuDetails = skuDetails;
    }

    @Override
    public void run() {
        BillingFlowParams params = new BillingFlowParams();
        params.skuDetails = skuDetails;
        // The returned BillingResult is ignored here; purchase outcomes arrive through the billing
        // client's purchase listener.
        manager.billingClient.launchBillingFlow(manager.activity, params);
    }
}
