/*
 * Runs in-app billing for the chips screen. It connects to the Play billing service, queries
 * product details and owned purchases, consumes chip purchases, acknowledges the one tracked sku,
 * and credits chips or the remove-ads flag. Connection work goes through executeWhenConnected,
 * which runs a task only after setup returns code 0 and then sets ready. onPurchasesUpdated is the
 * client's callback: each purchase goes first to handlePurchase for consumption, then the tracked
 * sku is acknowledged. AcknowledgeListener re-queries purchases on success. endConnection closes
 * the client and nulls the field, and AcknowledgeListener checks that field before the re-query.
 */
package app.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingBroadcastManager;
import com.android.billingclient.api.BillingServiceConnection;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesReceiver;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.welritia.twentyninecardgameoffline.BuyChips;

import app.callbacks.BuyChipsBillingListener;
import app.util.MessageBuilder;

import billing.AcknowledgeTimeoutRunnable;
import billing.ChipsDialogRunnable;
import billing.ServiceCallable;
import billing.internal.BillingHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import utils.PreferenceManager;

/**
 * Passed as this to the client, so every purchase result the store reports arrives in
 * onPurchasesUpdated.
 */
public class BillingManager implements PurchasesUpdatedListener {
    public final Activity activity;
    /**
     * endConnection nulls this after tearing the client down, so callers must check it before use,
     * as AcknowledgeListener does.
     */
    public BillingClient billingClient;
    /**
     * Set true on the first setup that returns code 0, after which tasks run at once instead of
     * starting another connection. Nothing in this class sets it back to false.
     */
    public boolean ready;
    public final PurchaseCallback callback;
    /**
     * The one product that is acknowledged instead of consumed. handlePurchase skips it on an
     * exact match, while the acknowledgement test ignores case.
     */
    public String sku = "";
    /**
     * Tokens already handed to a consume task, created on first use, so this manager never
     * schedules the same token twice.
     */
    public Set<String> consumedTokens;


    /**
     * The callback must be a BuyChips instance, because the setup task casts it. A connection
     * attempt starts at once.
     */
    public BillingManager(Activity activity, PurchaseCallback callback, String sku) {
        new ArrayList<>();
        this.activity = activity;
        this.callback = callback;
        this.sku = sku;

        billingClient = new BillingClientImpl(
                null, this.activity, this
        );


        // This runs only after setup returned code 0, so self.ready is already true and the
        // purchases query runs straight away.
        executeWhenConnected(new Runnable() {
            public final void run() {
                BuyChips buyChips = (BuyChips) BillingManager.this.callback;
                Log.e(buyChips.tag, "onBillingClientSetupFinished: ");
                BillingManager manager = buyChips.billingClient;
                List<String> skuList = Arrays.asList(buyChips.skuIds);
                BuyChipsBillingListener skuDetailsCallback = new BuyChipsBillingListener(buyChips);
                // Every id in BuyChips.skuIds is queried as an "inapp" product, and the answer
                // goes to BuyChipsBillingListener.
                QuerySkuDetailsTask skuDetailsTask = new QuerySkuDetailsTask(manager, skuList, "inapp", skuDetailsCallback);
                if (manager.ready) {
                    skuDetailsTask.run();
                } else {
                    manager.executeWhenConnected(skuDetailsTask);
                }
                BillingManager self = BillingManager.this;
                QueryPurchasesTask purchasesTask = new QueryPurchasesTask(self);
                if (self.ready) {
                    purchasesTask.run();
                } else {
                    self.executeWhenConnected(purchasesTask);
                }
            }
        });
    }

    /**
     * Only code 0 with a non-null list takes the credit path; anything else falls to the error
     * path at the end. Example: the user backs out with code 1 and a null list, and the cancel
     * dialog is shown.
     */
    public void onPurchasesUpdated(BillingResult resultCode, List<Purchase> purchases) {
        if (purchases != null && resultCode.responseCode == 0) {
            // Every purchase goes to handlePurchase first, which schedules consumption for
            // everything except the tracked sku.
            for (Purchase purchase : purchases) {
                BillingManager.this.handlePurchase(purchase);
                // Only the tracked sku is acknowledged, and only while it is in state 1
                // (purchased) and not yet acknowledged.
                if (purchase.getSku().equalsIgnoreCase(this.sku) && purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    String purchaseToken = purchase.getPurchaseToken();

                    // A null token throws out of the whole update, before any chips are credited
                    // below.
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
                    params.token = purchaseToken;

                    BillingClient billingClient = BillingManager.this.billingClient;
                    AcknowledgeListener listener = new AcknowledgeListener(this);
                    BillingClientImpl client = (BillingClientImpl) billingClient;
                    // Each failed check (client not ready, empty token, feature unsupported)
                    // answers the listener with a preset result and moves on to the next purchase.
                    if (!client.isReady()) {
                        listener.onAcknowledgeResponse(ChipsDialogRunnable.serviceDisconnected);
                        continue;
                    }
                    if (TextUtils.isEmpty(params.token)) {
                        BillingHelper.logWarning("BillingClient", "Please provide a valid purchase token.");
                        listener.onAcknowledgeResponse(ChipsDialogRunnable.developerError);
                        continue;
                    }
                    if (!client.acknowledgeSupported) {
                        listener.onAcknowledgeResponse(ChipsDialogRunnable.featureNotSupported);
                        continue;
                    }
                    // AcknowledgeTimeoutRunnable is given the listener for the 30000 ms (30 s)
                    // limit. If executeAsync returns null, the listener receives
                    // client.connectionResult() instead.
                    if ((Future) client.executeAsync(new ServiceCallable(client, params, listener), 30000L, new AcknowledgeTimeoutRunnable(listener)) == null) {
                        listener.onAcknowledgeResponse(client.connectionResult());
                    }
                }
            }

            BuyChips buyChips = (BuyChips) callback;
            Log.e(buyChips.tag, "onPurchasesUpdated: " + purchases);
            String message = "";
            long amt = 0;
            // Only the last purchase in the list decides the credit and the message. Earlier
            // entries were still consumed or acknowledged above.
            Purchase purchasea = purchases.get(purchases.size() - 1);

            // The index i links skuIds to chipPrices, so both arrays must list the packs in the
            // same order. Example: with skuIds {a, b, c} and a purchase of b, the loop stops at i
            // = 1 and amt becomes chipPrices[1].
            for (int i = 0; i < buyChips.skuIds.length; i++) {
                // A remove-ads purchase takes the else branch on the first pass, and that branch
                // always breaks, so skuIds is never scanned for it.
                if (!purchasea.getSku().equalsIgnoreCase("29cardsofflineremoveads")) {


                    Log.e(buyChips.tag, MessageBuilder.newBuilder("onProductPurchase: ").append(purchasea.getSku()).append(" | ")
                            .append(buyChips.skuIds[i]).toString());
                    if (purchasea.getSku().equalsIgnoreCase(buyChips.skuIds[i])) {
                        // A matching pack that is not in state 1, for example a pending one, still
                        // ends the scan, but amt stays 0 and the message stays empty.
                        if (purchasea.getPurchaseState() == 1) {
                            amt = buyChips.chipPrices[i];
                            message = MessageBuilder.newBuilder("").append(PreferenceManager.formatNumber("" + amt))
                                    .append(" Chips Credited in your account.").toString();
                        }
                        break;
                    }
                } else {
                    // A new purchase is credited when its acknowledgement (above) comes back and the purchases
                    // are asked for again; one this install has credited already shows nothing.
                    if (purchasea.isAcknowledged() && !PreferenceManager.preferences.getBoolean("temp_remove_ads", false)) {
                        buyChips.prefHelper.logEvent("onPurchaseUpdate", "removeAds purchased");

                        if (purchasea.getPurchaseState() == 1) {
                            PreferenceManager.setRemoveAdPurchased(true);
                        }

                        // The flag is set even when the state check above fails, so the same
                        // purchase never shows its message a second time.
                        MessageBuilder.putBoolean(PreferenceManager.preferences, "temp_remove_ads", true);
                        message = "Remove Ad Successfully..!!";
                    }
                    break;
                }
            }
            // The stored balance is read fresh, amt is added, and the result is written back.
            // Example: 5000 stored plus a pack worth 1000 saves 6000, while amt of 0 leaves the
            // balance as it was.
            buyChips.prefHelper.chips = PreferenceManager.getChips();
            buyChips.prefHelper.chips += amt;
            PreferenceManager.setChips(buyChips.prefHelper.chips);
            // No dialog appears when nothing was credited or recorded.
            if (!message.isEmpty())
                buyChips.showDialog(buyChips, true, false, message, "Purchase Successful");
            return;
        }

        Log.w("BillingManager", MessageBuilder.newBuilder("onPurchasesUpdated() got unknown resultCode: ").append(resultCode.responseCode).append("   purchases ").append(purchases).toString());

        PurchaseCallback errorCallback = callback;
        int responseCode = resultCode.responseCode;
        BuyChips buyChips = (BuyChips) errorCallback;
        Log.e(buyChips.tag, "onError: " + responseCode);
        // Code 1 is the billing library's user-cancel code. Every other code is only logged.
        if (responseCode == 1) {
            buyChips.showDialog(buyChips, true, false, "User cancel purchasing pack.", "Cancel Purchasing");
        }

    }


    /**
     * Schedules consumption for every purchase except the tracked sku, at most once per token. The
     * consume runs at once when ready, and otherwise after a new connection attempt.
     */
    public final void handlePurchase(Purchase purchase) {
        String logMessage = "Got a verified purchase: " + purchase;

        if (purchase.getSku().equals(this.sku)) {
            return;
        }

        final String purchaseToken = purchase.getPurchaseToken();
        // On the first call the set is only created; it is empty, so no duplicate check is needed.
        if (this.consumedTokens == null) {
            this.consumedTokens = new HashSet<>();
        } else {
            boolean alreadyScheduled = this.consumedTokens.contains(purchaseToken);
            if (alreadyScheduled) {
                Log.i("BillingManager", "Token was already scheduled to be consumed - skipping...");
                return;
            }
        }


        // The token is recorded before the consume starts, so a repeat report that arrives while
        // the consume is in flight is skipped too.
        this.consumedTokens.add(purchaseToken);

        ConsumeListener consumeCallback = new ConsumeListener(this);
        ConsumeTask consumeTask = new ConsumeTask(this, purchaseToken, consumeCallback);
        if (this.ready) {
            consumeTask.run();
        } else {
            BillingManager.this.executeWhenConnected(consumeTask);
        }
    }


    /**
     * Does nothing unless the client is ready. A client that is still connecting, or never
     * connected, is neither closed nor cleared.
     */
    public void endConnection() {
        BillingClient billingClient = this.billingClient;
        if (billingClient != null && billingClient.isReady()) {
            BillingClientImpl client = (BillingClientImpl) this.billingClient;
            try {
                client.broadcastManager.destroy();
                BillingServiceConnection connection = client.serviceConnection;
                if (connection != null) {
                    synchronized (connection.lock) {
                        connection.listener = null;
                        connection.disconnectRequested = true;
                    }
                }
                // The service is unbound only when both a connection and a service exist.
                // serviceConnection is then nulled so it cannot be unbound twice.
                if (client.serviceConnection != null && client.service != null) {
                    BillingHelper.logInfo("BillingClient", "Unbinding from service.");
                    client.context.unbindService(client.serviceConnection);
                    client.serviceConnection = null;
                }
                client.service = null;
                ExecutorService executor = client.executor;
                if (executor != null) {
                    // shutdownNow drops queued tasks and interrupts running ones.
                    executor.shutdownNow();
                    client.executor = null;
                }
            } catch (Exception e) {
                String error = String.valueOf(e);
                int capacity = error.length() + 48;
                BillingHelper.logWarning("BillingClient",
                        new StringBuilder(capacity).append("There was an exception while ending connection: ").append(error)
                        .toString());
            } finally {
                // State 3 is the closed state that executeWhenConnected refuses to leave. finally
                // sets it even when a step above threw.
                client.state = 3;
            }
            this.billingClient = null;
        }

    }

    /**
     * Runs the runnable only when setup reports code 0. Any other result drops the runnable and
     * only logs an error, with no retry.
     */
    public void executeWhenConnected(Runnable runnable) {

        BillingClientStateListener listener = new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult result) {
                if (result.responseCode == 0) {
                    BillingManager.this.ready = true;
                    Runnable task = runnable;
                    if (task != null) {
                        task.run();
                    }
                } else {
                    String tag = "BillingManager";
                    Log.e(tag, "onBillingSetupFinished: setup error ");
                }
            }
        };


        BillingClient billingClient = this.billingClient;

        BillingClientImpl client = (BillingClientImpl) billingClient;
        if (client.isReady()) {
            BillingHelper.logInfo("BillingClient", "Service connection is valid. No need to re-initialize.");
            // An already connected client hands okResult to the listener at once, on the caller's
            // thread.
            listener.onBillingSetupFinished(ChipsDialogRunnable.okResult);
        } else if (client.state == 1) {
            BillingHelper.logWarning("BillingClient", "Client is already in the process of connecting to billing service.");
            listener.onBillingSetupFinished(ChipsDialogRunnable.alreadyConnecting);
        } else if (client.state == 3) {
            BillingHelper.logWarning("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            listener.onBillingSetupFinished(ChipsDialogRunnable.serviceDisconnected);
        } else {
            // State moves to 1 before binding, so a second call made during the bind takes the
            // connecting branch above.
            client.state = 1;
            BillingBroadcastManager broadcastManager = client.broadcastManager;
            PurchasesReceiver receiver = broadcastManager.receiver;
            Context context = broadcastManager.context;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // The registered flag keeps the purchases-updated receiver from being registered
            // twice.
            if (!receiver.registered) {
                context.registerReceiver(receiver.manager.receiver, filter);
                receiver.registered = true;
            }

            BillingHelper.logInfo("BillingClient", "Starting in-app billing setup.");
            client.serviceConnection = new BillingServiceConnection(client, listener);
            Intent intent;

            intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Only the first resolved service is tried, and only if it belongs to the Play Store
            // package and has a class name.
            List<ResolveInfo> services = client.context.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String name = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && name != null) {
                        ComponentName component = new ComponentName(packageName, name);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(component);
                        bindIntent.putExtra("playBillingLibraryVersion", client.billingVersion);
                        // Flag 1 is Context.BIND_AUTO_CREATE. On success the method returns with
                        // state still 1 and the listener not yet called from here.
                        if (client.context.bindService(bindIntent, client.serviceConnection, 1)) {
                            BillingHelper.logInfo("BillingClient", "Service was bonded successfully.");
                            return;
                        }

                        BillingHelper.logWarning("BillingClient", "Connection to Billing service is blocked.");
                    } else {
                        BillingHelper.logWarning("BillingClient", "The device doesn't have valid Play Store.");
                    }
                }
            }

            // Every failed bind path resets state to 0, so a later call can try again.
            client.state = 0;
            BillingHelper.logInfo("BillingClient", "Billing service unavailable on device.");
            listener.onBillingSetupFinished(ChipsDialogRunnable.billingUnavailable);
        }

    }

    /**
     * The code casts every implementation to BuyChips, so any other implementation fails with a
     * ClassCastException.
     */
    public interface PurchaseCallback {
    }

}
