/*
 * Handles the store's answer to a purchase acknowledgement: it logs the response code and debug
 * message, and on code 0 it has the manager query purchases again.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {

    /**
     * The manager provides both the client null-check and the QueryPurchasesTask that runs the
     * re-query.
     */
    public final BillingManager manager;

    public AcknowledgeListener(BillingManager manager) {
        this.manager = manager;
    }

    public final void onAcknowledgeResponse(BillingResult result) {
        StringBuilder sb = new StringBuilder("onPurchasesUpdated: Acknowledge rCode: ");
        sb.append(result.responseCode);
        sb.append(" rMsg: ");
        Log.d("BillingManager", sb.append(result.debugMessage).toString());
        // The purchase shows as acknowledged only when asked for again, which credits it. The store may be closed by now.
        if (result.responseCode == 0 && manager.billingClient != null) {
            new QueryPurchasesTask(manager).run();
        }
    }
}
