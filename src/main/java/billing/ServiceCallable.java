/*
 * Performs a purchase acknowledgement as a Callable. call sends the purchase token and the billing
 * library version in a Bundle to the bound service. It then posts, through BillingClientImpl.post,
 * either a ResponseRunnable with the parsed code and message or an AcknowledgeErrorRunnable with
 * the caught exception. Both paths return null, so the outcome reaches the caller only through the
 * listener.
 */
package billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientImpl;

import android.os.Bundle;

import billing.internal.BillingHelper;
import billing.internal.InAppBillingService;

import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable {
    public final BillingClientImpl service;
    public final AcknowledgePurchaseParams request;
    public final AcknowledgePurchaseResponseListener listener;

    @Override
    public final Object call() {
        Bundle response;
        // Any exception in this block is caught below, whether a RemoteException from the service
        // or a NullPointerException while reading fields.
        try {
            InAppBillingService billingService = this.service.service;
            String packageName = this.service.context.getPackageName();
            String token = this.request.token;
            String billingVersion = this.service.billingVersion;
            int i = BillingHelper.configValue;
            Bundle bundle = new Bundle();
            bundle.putString("playBillingLibraryVersion", billingVersion);
            response = billingService.acknowledgePurchase(9, packageName, token, bundle);
        } catch (Exception e) {
            this.service.post(new AcknowledgeErrorRunnable(this, e));
            // Returning here skips the success post, so the listener gets exactly one callback per
            // call.
            return null;
        }
        // The response code and debug message are parsed from the response Bundle here, on the
        // worker thread, before the runnable is posted.
        this.service.post(new ResponseRunnable(this, BillingHelper.getResponseCode(response, "BillingClient"), BillingHelper.getDebugMessage(response, "BillingClient")));
        return null;
    }

    public ServiceCallable(BillingClientImpl service, AcknowledgePurchaseParams request, AcknowledgePurchaseResponseListener listener) {
        this.service = service;
        this.request = request;
        this.listener = listener;
    }
}
