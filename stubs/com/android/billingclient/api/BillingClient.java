// Stand-in for Play Billing's BillingClient: the calls the app makes; BillingClientImpl answers them.
package com.android.billingclient.api;

import android.app.Activity;

import billing.SkuDetailsListener;

import java.util.List;

public abstract class BillingClient {

    public abstract boolean isReady();

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsListener listener);

    /**
     * Play Billing's queryPurchases returns a Purchase.PurchasesResult, not a bare list.
     */
    public abstract List<Purchase> queryPurchases(String skuType);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);
}
