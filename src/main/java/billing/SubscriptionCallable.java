/*
 * Requests a subscription buy intent from the bound service. call puts the SKU from the
 * BillingFlowParams into a one-element list and passes it to getBuyIntentToReplaceSkus, together
 * with the SKU from skuDetails and the fixed type "subs".
 */
package billing;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;

import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;
import java.util.concurrent.Callable;

public final class SubscriptionCallable implements Callable {
    public final BillingClientImpl service;
    public final BillingFlowParams subscriptionRequest;
    public final SkuDetails skuDetails;

    @Override
    public final Object call() throws RemoteException {
        // Arrays.asList returns a fixed-size list, here with exactly one element; the value 5 and
        // the null last argument are always the same.
        return this.service.service.getBuyIntentToReplaceSkus(5, this.service.context.getPackageName(), Arrays.asList(new String[]{this.subscriptionRequest.sku}), this.skuDetails.getSku(), "subs", null);
    }

    public SubscriptionCallable(BillingClientImpl service, BillingFlowParams subscriptionRequest, SkuDetails skuDetails) {
        this.service = service;
        this.subscriptionRequest = subscriptionRequest;
        this.skuDetails = skuDetails;
    }
}
