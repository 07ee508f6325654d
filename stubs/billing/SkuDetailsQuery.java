// Stand-in for Play Billing's product query: asks the store service and posts its answer to the listener.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import billing.internal.BillingHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SkuDetailsQuery implements Callable<Object> {
    public final BillingClientImpl client;
    public final String skuType;
    public final List<String> skus;
    public final SkuDetailsListener listener;

    public SkuDetailsQuery(BillingClientImpl client, String skuType, List<String> skus, SkuDetailsListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Object call() {
        Bundle query = new Bundle();
        // This stub puts every SKU in one request, whereas Play Billing's client splits the list
        // into requests of at most 20.
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(skus));
        SkuDetailsResponse response = new SkuDetailsResponse();
        try {
            Bundle answer = client.service.getSkuDetails(3, client.context.getPackageName(), skuType, query);
            response.responseCode = BillingHelper.getResponseCode(answer, "BillingClient");
            response.debugMessage = BillingHelper.getDebugMessage(answer, "BillingClient");
            ArrayList<String> details = answer.getStringArrayList("DETAILS_LIST");
            if (details != null) {
                for (String json : details) {
                    response.skuDetailsList.add(new SkuDetails(json));
                }
            }
        } catch (Exception e) {
            BillingHelper.logWarning("BillingClient", "querySkuDetailsAsync got an exception: " + e);
            response.responseCode = 6;
        }
        client.post(new ResultListenerRunnable(this, response));
        return null;
    }
}
