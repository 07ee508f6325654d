// Stand-in for Play Billing's BillingClientStateListener: told how the connection set-up ended.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    /**
     * Play Billing's interface also declares onBillingServiceDisconnected; this stub has no such
     * call.
     */
    void onBillingSetupFinished(BillingResult result);
}
