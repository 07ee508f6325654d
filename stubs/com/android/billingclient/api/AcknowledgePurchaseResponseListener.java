// Stand-in for Play Billing's AcknowledgePurchaseResponseListener, under the method name the app's billing code calls.
package com.android.billingclient.api;

/**
 * Play Billing names this method onAcknowledgePurchaseResponse.
 */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgeResponse(BillingResult result);
}
