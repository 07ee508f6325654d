// Stand-in for Play Billing's SkuDetailsParams: which products of which type to look up.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    public List<String> skus;
    public String skuType;
}
