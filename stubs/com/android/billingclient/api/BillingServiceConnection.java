// Stand-in for Play Billing's connection to the store service: hands the bound service to the client and reports set-up.
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import billing.ChipsDialogRunnable;
import billing.internal.InAppBillingService;

public class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public final BillingClientImpl client;
    public BillingClientStateListener listener;
    public boolean disconnectRequested;

    public BillingServiceConnection(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        BillingClientStateListener target;
        synchronized (lock) {
            target = disconnectRequested ? null : listener;
        }
        if (target == null) {
            return;
        }
        client.service = (InAppBillingService) binder;
        // This stub always reports OK, skipping Play Billing's check of the service's supported
        // API versions.
        client.state = 2;
        client.acknowledgeSupported = true;
        target.onBillingSetupFinished(ChipsDialogRunnable.okResult);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Unlike Play Billing, this stub tells no listener of the disconnect.
        client.service = null;
        client.state = 0;
    }
}
