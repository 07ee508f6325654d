// Stand-in for Play Billing's BillingFlowParams: the product to buy, and the SKU it replaces (subscriptions only).
package com.android.billingclient.api;

public class BillingFlowParams {
    public SkuDetails skuDetails;
    public String sku;
}
