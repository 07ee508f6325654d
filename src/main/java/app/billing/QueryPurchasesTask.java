/*
 * Reads the in-app purchases the manager's billing client reports as owned and feeds them to
 * onPurchasesUpdated with a prebuilt OK result. No result is reported back by run() itself.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import billing.ChipsDialogRunnable;

import java.util.List;

/**
 * Hands the purchases the store still holds to the manager's purchase handling, as a finished flow.
 */
public final class QueryPurchasesTask implements Runnable {
    public final BillingManager manager;

    public QueryPurchasesTask(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        List<Purchase> owned = manager.billingClient.queryPurchases("inapp");
        // The handling reads the last purchase, so an empty list is not handed on.
        if (!owned.isEmpty()) {
            manager.onPurchasesUpdated(ChipsDialogRunnable.okResult, owned);
        }
    }
}
