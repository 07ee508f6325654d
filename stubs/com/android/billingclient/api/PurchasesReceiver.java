// Stand-in for Play Billing's receiver of finished purchase flows: passes the result and purchases to the app's listener.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import billing.internal.BillingHelper;

public class PurchasesReceiver extends BroadcastReceiver {
    public final BillingBroadcastManager manager;
    public final PurchasesUpdatedListener listener;
    public boolean registered;

    public PurchasesReceiver(BillingBroadcastManager manager, PurchasesUpdatedListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        BillingResult result = new BillingResult(BillingHelper.getResponseCode(extras, "BillingBroadcastManager"),
                BillingHelper.getDebugMessage(extras, "BillingBroadcastManager"));
        listener.onPurchasesUpdated(result, result.responseCode == 0 ? BillingHelper.getPurchases(extras) : null);
    }
}
