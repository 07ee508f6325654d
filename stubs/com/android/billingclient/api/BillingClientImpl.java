// Stand-in for Play Billing's client: it talks only to a store service bound to it (billing.internal.InAppBillingService);
// on a device without one, set-up ends with BILLING_UNAVAILABLE and nothing can be bought.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import billing.ChipsDialogRunnable;
import billing.FutureCancelRunnable;
import billing.PurchaseQueryCallable;
import billing.SkuDetailsListener;
import billing.SkuDetailsQuery;
import billing.SubscriptionCallable;
import billing.ConsumeErrorRunnable;
import billing.ConsumeExceptionRunnable;
import billing.ConsumeSuccessRunnable;
import billing.internal.BillingHelper;
import billing.internal.InAppBillingService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class BillingClientImpl extends BillingClient {
    // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public int state;
    public final String billingVersion;
    public final BillingBroadcastManager broadcastManager;
    public final Context context;
    public InAppBillingService service;
    public BillingServiceConnection serviceConnection;
    public boolean acknowledgeSupported;
    // The stand-in runs each task at once on the caller's thread, so it never creates an executor.
    public ExecutorService executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BillingClientImpl(String billingVersion, Context context, PurchasesUpdatedListener listener) {
        this.billingVersion = billingVersion;
        this.context = context;
        this.broadcastManager = new BillingBroadcastManager(context, listener);
    }

    @Override
    public boolean isReady() {
        return state == 2 && service != null && serviceConnection != null;
    }

    public BillingResult connectionResult() {
        return state == 0 || state == 3 ? ChipsDialogRunnable.serviceDisconnected : ChipsDialogRunnable.errorResult;
    }

    // Runs the task, then leaves the timeout guard on the main thread; the guard finds it done.
    public Future<?> executeAsync(Callable<?> task, long timeoutMillis, Runnable onTimeout) {
        FutureTask<?> future = new FutureTask<>(task);
        future.run();
        mainHandler.postDelayed(new FutureCancelRunnable(future, onTimeout), timeoutMillis);
        return future;
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    // The store answers the whole flow at once; its answer reaches the listener the way a finished
    // flow does, through the PURCHASES_UPDATED broadcast.
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Bundle answer = new Bundle();
        if (!isReady()) {
            answer.putInt("RESPONSE_CODE", ChipsDialogRunnable.serviceDisconnected.responseCode);
        } else {
            SkuDetails skuDetails = params.skuDetails;
            Callable<?> request = params.sku != null
                    ? new SubscriptionCallable(this, params, skuDetails)
                    : new PurchaseQueryCallable(this, skuDetails, skuDetails.getType());
            try {
                answer = (Bundle) executeAsync(request, 5000L, null).get();
            } catch (Exception e) {
                BillingHelper.logWarning("BillingClient", "Exception while launching billing flow: " + e);
                answer.putInt("RESPONSE_CODE", ChipsDialogRunnable.errorResult.responseCode);
            }
        }
        Intent updated = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        updated.setPackage(context.getPackageName());
        updated.putExtras(answer);
        context.sendBroadcast(updated);
        return new BillingResult(BillingHelper.getResponseCode(answer, "BillingClient"), BillingHelper.getDebugMessage(answer, "BillingClient"));
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsListener listener) {
        if (!isReady()) {
            listener.onSkuDetailsResponse(ChipsDialogRunnable.serviceDisconnected, null);
            return;
        }
        // Neither the SKU type nor the list is checked here; Play Billing answers an empty type or
        // a missing list with an error before it queries the service.
        executeAsync(new SkuDetailsQuery(this, params.skuType, params.skus, listener), 30000L, null);
    }

    @Override
    public List<Purchase> queryPurchases(String skuType) {
        if (!isReady()) {
            // When the client is not ready, this stub gives an empty list, so a caller can't tell
            // a lost connection from owning nothing; Play Billing instead returns a result that
            // carries SERVICE_DISCONNECTED and no purchases.
            return new ArrayList<>();
        }
        return BillingHelper.getPurchases(service.getPurchases(3, context.getPackageName(), skuType, null));
    }

    @Override
    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        if (!isReady()) {
            listener.onConsumeResponse(ChipsDialogRunnable.serviceDisconnected, params.purchaseToken);
            return;
        }
        executeAsync(new Callable<Object>() {
            @Override
            public Object call() {
                String token = params.purchaseToken;
                try {
                    int code = service.consumePurchase(3, context.getPackageName(), token);
                    BillingResult result = new BillingResult(code, "");
                    if (code == 0) {
                        post(new ConsumeSuccessRunnable(listener, result, token));
                    } else {
                        post(new ConsumeErrorRunnable(code, listener, result, token));
                    }
                } catch (Exception e) {
                    post(new ConsumeExceptionRunnable(e, listener, token));
                }
                return null;
            }
        }, 30000L, null);
    }
}
