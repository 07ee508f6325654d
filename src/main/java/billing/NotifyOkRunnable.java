package billing;

import app.billing.ConsumeListener;

/**
 * Reports a successful consume with the purchase token. The listener must implement
 * ConsumeListener or the cast throws.
 */
public final class NotifyOkRunnable implements Runnable {
    public final ConfigFetchListener listener;
    public final PurchaseInfo token;

    @Override
    public final void run() {
        ((ConsumeListener) this.listener).onConsumeResponse(ChipsDialogRunnable.okResult, token.purchaseToken);
    }

    public NotifyOkRunnable(ConfigFetchListener listener, PurchaseInfo token) {
        this.listener = listener;
        this.token = token;
    }
}
