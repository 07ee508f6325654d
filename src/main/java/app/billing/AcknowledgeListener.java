package app.billing;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {

    public static final AcknowledgeListener INSTANCE = new AcknowledgeListener();

    public final void onAcknowledgeResponse(BillingResult result) {
        StringBuilder sb = new StringBuilder("onPurchasesUpdated: Acknowledge rCode: ");
        sb.append(result.responseCode);
        sb.append(" rMsg: ");
        Log.d("BillingManager", sb.append(result.debugMessage).toString());
    }
}
