/*
 * Callback that receives the result of a SKU details query together with its list of SkuDetails.
 */
package billing;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface SkuDetailsListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list);
}
