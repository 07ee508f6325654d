package billing;

import app.billing.AcknowledgeListener;

/**
 * Delivers the shared OK result. The listener must implement AcknowledgeListener.
 */
public final class OkRunnable implements Runnable {
    public final CloseDialogListener listener;

    @Override
    public final void run() {
        ((AcknowledgeListener) this.listener).onAcknowledgeResponse(ChipsDialogRunnable.okResult);
    }

    public OkRunnable(CloseDialogListener listener) {
        this.listener = listener;
    }
}
