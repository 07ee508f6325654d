/*
 * Packs the product ids and their type into a details request and passes it to the manager's
 * billing client. The answer arrives asynchronously at the given listener, never as a return value
 * of run().
 */
package app.billing;

import com.android.billingclient.api.SkuDetailsParams;

import billing.SkuDetailsListener;

import java.util.List;

/**
 * Asks the billing client for the details (prices) of the given products.
 */
public final class QuerySkuDetailsTask implements Runnable {
    public final BillingManager manager;
    public final List<String> skuList;
    public final String skuType;
    public final SkuDetailsListener listener;

    public QuerySkuDetailsTask(BillingManager manager, List<String> skuList, String skuType, SkuDetailsListener listener) {
        this.manager = manager;
        this.skuList = skuList;
        this.skuType = skuType;
        this.listener = listener;
    }

    @Override
    public void run() {
        SkuDetailsParams params = new SkuDetailsParams();
        // The request receives the same list object held in the field.
        params.skus = skuList;
        params.skuType = skuType;
        manager.billingClient.querySkuDetailsAsync(params, listener);
    }
}
