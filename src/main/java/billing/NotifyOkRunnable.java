/*
 * Reports an immediate success for a consume request, passing the shared okResult and the purchase
 * token from the ConsumeParams to the listener.
 */
package billing;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;

import app.billing.ConsumeListener;

public final class NotifyOkRunnable implements Runnable {
    public final ConsumeResponseListener listener;
    /**
     * Despite its name, this field holds the whole ConsumeParams, and run reads only its
     * purchaseToken.
     */
    public final ConsumeParams token;

    @Override
    public final void run() {
        ((ConsumeListener) this.listener).onConsumeResponse(ChipsDialogRunnable.okResult, token.purchaseToken);
    }

    public NotifyOkRunnable(ConsumeResponseListener listener, ConsumeParams token) {
        this.listener = listener;
        this.token = token;
    }
}
