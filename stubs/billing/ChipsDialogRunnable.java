// Stand-in for Play Billing's shared results (the billing code names their holder ChipsDialogRunnable).
package billing;

import com.android.billingclient.api.BillingResult;

/**
 * These shared results can be changed, because this BillingResult has public fields; Play
 * Billing's BillingResult exposes only getters.
 */
public final class ChipsDialogRunnable {
    public static final BillingResult okResult = new BillingResult(0, "");
    public static final BillingResult errorResult = new BillingResult(6, "An internal error occurred.");
    public static final BillingResult alreadyConnecting = new BillingResult(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult serviceDisconnected = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult billingUnavailable = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult developerError = new BillingResult(5, "Invalid purchase token.");
    public static final BillingResult featureNotSupported = new BillingResult(-2, "Client does not support acknowledging purchases.");
    public static final BillingResult serviceTimeout = new BillingResult(-3, "Timeout communicating with service.");

    private ChipsDialogRunnable() {
    }
}
