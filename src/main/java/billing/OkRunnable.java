/*
 * Reports success to an acknowledge listener with the shared okResult, without any call to the
 * billing service.
 */
package billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

import app.billing.AcknowledgeListener;

public final class OkRunnable implements Runnable {
    /**
     * run casts this to AcknowledgeListener, so any other listener type throws a
     * ClassCastException.
     */
    public final AcknowledgePurchaseResponseListener listener;

    @Override
    public final void run() {
        ((AcknowledgeListener) this.listener).onAcknowledgeResponse(ChipsDialogRunnable.okResult);
    }

    public OkRunnable(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }
}
