/*
 * Carries one transfer snapshot (received and sent bytes, elapsed time, completion flag) so it can
 * be posted to another thread and handed to a TransferListener there.
 */
package app.task;

import app.network.interfaces.TransferListener;

public final class ProgressTask implements Runnable {

    public final TransferListener listener;
    public final long rxBytes;
    public final long txBytes;
    public final long elapsedTime;
    public final boolean completed;

    public ProgressTask(final TransferListener progressListener, final long rxBytes, final long txBytes, final long elapsedTime, final boolean completed) {
        this.listener = progressListener;
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
        this.elapsedTime = elapsedTime;
        this.completed = completed;
    }

    @Override
    public void run() {
        // Invoke listener if not null
        if (this.listener != null) {
            // With a null listener the task does nothing.
            this.listener.onTransfer(rxBytes, txBytes, elapsedTime, completed);
        }
    }

}
