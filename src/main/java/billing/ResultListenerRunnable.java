/*
 * Hands a finished SKU details query to its owner's listener: run copies the response code and
 * debug message into a new BillingResult and passes it along with the response's SkuDetails list.
 */
package billing;

import com.android.billingclient.api.BillingResult;

public final class ResultListenerRunnable implements Runnable {
    public final SkuDetailsQuery owner;
    public final SkuDetailsResponse result;

    public ResultListenerRunnable(SkuDetailsQuery owner, SkuDetailsResponse result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        BillingResult billingResult = new BillingResult();
        billingResult.responseCode = this.result.responseCode;
        billingResult.debugMessage = this.result.debugMessage;
        this.owner.listener.onSkuDetailsResponse(billingResult, this.result.skuDetailsList);
    }
}
