/*
 * Listeners given to NetworkUtils.dispatchTransfer are wrapped in a ProgressTask that is posted to
 * the main thread.
 */
package app.network.interfaces;

/**
 * Told the bytes and time of each finished transfer.
 */
public interface TransferListener {
    void onTransfer(long rxBytes, long txBytes, long elapsedTime, boolean completed);
}
