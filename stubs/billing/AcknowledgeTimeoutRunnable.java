// Stand-in for Play Billing's acknowledge timeout: tells the listener the service took too long.
package billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

public final class AcknowledgeTimeoutRunnable implements Runnable {
    public final AcknowledgePurchaseResponseListener listener;

    public AcknowledgeTimeoutRunnable(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgeResponse(ChipsDialogRunnable.serviceTimeout);
    }
}
