/*
 * Callable form of a plain buy-intent request: call passes the fixed value 3, the app's package
 * name, the SKU from skuDetails, the SKU type and null to the bound service, and returns the
 * Bundle it gets back.
 */
package billing;

import com.android.billingclient.api.BillingClientImpl;

import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class PurchaseQueryCallable implements Callable {
    public final BillingClientImpl service;
    public final SkuDetails skuDetails;
    public final String skuType;

    @Override
    public final Object call() throws RemoteException {
        // A RemoteException is not handled here; it propagates to whatever runs this Callable.
        return this.service.service.getBuyIntent(3, this.service.context.getPackageName(), this.skuDetails.getSku(), this.skuType, null);
    }

    public PurchaseQueryCallable(BillingClientImpl service, SkuDetails skuDetails, String skuType) {
        this.service = service;
        this.skuDetails = skuDetails;
        this.skuType = skuType;
    }
}
