/*
 * Wraps one buy-intent request so it can run on a worker thread. call reads the bound billing
 * service and the app's package name from the BillingClientImpl only when it runs, not when it is
 * constructed. It returns whatever Bundle the service gives back.
 */
package billing;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class BuyIntentCallable implements Callable {
    public final BillingClientImpl service;
    public final int apiVersion;
    public final SkuDetails skuDetails;
    public final String skuType;
    public final Bundle extras;

    @Override
    public final Object call() throws RemoteException {
        // The SKU string is read from skuDetails at call time, the fifth argument is always null,
        // and the extras Bundle is forwarded exactly as the caller built it.
        return this.service.service.getBuyIntentExtraParams(this.apiVersion, this.service.context.getPackageName(), this.skuDetails.getSku(), this.skuType, null, this.extras);
    }

    public BuyIntentCallable(BillingClientImpl service, int apiVersion, SkuDetails skuDetails, String skuType, BillingFlowParams subscriptionRequest, Bundle extras) {
        this.service = service;
        this.apiVersion = apiVersion;
        this.skuDetails = skuDetails;
        this.skuType = skuType;
        this.extras = extras;
    }
}
