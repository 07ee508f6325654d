// Stand-in for Play Billing's broadcast manager: owns the receiver of finished purchase flows.
package com.android.billingclient.api;

import android.content.Context;

public class BillingBroadcastManager {
    public final Context context;
    public final PurchasesReceiver receiver;

    public BillingBroadcastManager(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.receiver = new PurchasesReceiver(this, listener);
    }

    public void destroy() {
        if (receiver.registered) {
            context.unregisterReceiver(receiver);
            receiver.registered = false;
        }
    }
}
