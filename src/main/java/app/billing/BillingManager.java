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

import com.android.billingclient.api.Purchase;
import com.welritia.twentyninecardgameoffline.BuyChips;

import app.store.listeners.SkuDetailsCallback;

import billing.d0;
import billing.e0;
import billing.j;
import billing.s;
import billing.t;
import billing.w;
import billing.x;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import utils.PreferenceManager;

public class BillingManager implements j {
    public final Activity activity;
    public d.a.a.a.c_2 billingClient;
    public boolean ready;
    public final PurchaseCallback callback;
    public String sku = "";
    public Set<String> consumedTokens;


    public BillingManager(Activity activity, PurchaseCallback callback, String sku) {
        new ArrayList<>();
        this.activity = activity;
        this.callback = callback;
        this.sku = sku;

        billingClient = new d.a.a.a.d_2(
                null, this.activity, this
        );


        executeWhenConnected(new Runnable() {
            public final void run() {
                BuyChips buyChips = (BuyChips) BillingManager.this.callback;
                Log.e(buyChips.tag, "onBillingClientSetupFinished: ");
                BillingManager manager = buyChips.billingManager;
                List<String> skuList = Arrays.asList(buyChips.skuIds);
                SkuDetailsCallback skuDetailsCallback = new SkuDetailsCallback(buyChips);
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

    public void c(d.a.a.a.g_2 resultCode, List<Purchase> purchases) {
        if (purchases != null && resultCode.a == 0) {
            for (Purchase purchase : purchases) {
                BillingManager.this.handlePurchase(purchase);
                if (purchase.c().equalsIgnoreCase(this.sku) && purchase.a() == 1 && !purchase.d()) {
                    String purchaseToken = purchase.b();

                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    d.a.a.a.a params = new d.a.a.a.a();
                    params.a = purchaseToken;

                    d.a.a.a.c_2 billingClient = BillingManager.this.billingClient;
                    AcknowledgeListener listener = AcknowledgeListener.INSTANCE;
                    d.a.a.a.d_2 client = (d.a.a.a.d_2) billingClient;
                    if (!client.a()) {
                        listener.a(t.l);
                        continue;
                    }
                    if (TextUtils.isEmpty(params.a)) {
                        d.d.b.c.e.e.a.b("BillingClient", "Please provide a valid purchase token.");
                        listener.a(t.i);
                        continue;
                    }
                    if (!client.m) {
                        listener.a(t.b);
                        continue;
                    }
                    if ((Future) client.e(new d0(client, params, listener), 30000L, new e0(listener)) == null) {
                        listener.a(client.c());
                    }
                }
            }

            BuyChips buyChips = (BuyChips) callback;
            Log.e(buyChips.tag, "onPurchasesUpdated: " + purchases);
            String message = "";
            long amt = 0;
            Purchase purchasea = purchases.get(purchases.size() - 1);

            for (int i = 0; i < buyChips.skuIds.length; i++) {
                if (!purchasea.c().equalsIgnoreCase("29cardsofflineremoveads")) {


                    Log.e(buyChips.tag, d.a.b.a.a.l("onProductPurchase: ").append(purchasea.c()).append(" | ")
                            .append(buyChips.skuIds[i]).toString());
                    if (purchasea.c().equalsIgnoreCase(buyChips.skuIds[i])) {
                        if (purchasea.a() == 1) {
                            amt = buyChips.chipPrices[i];
                            message = d.a.b.a.a.l("").append(PreferenceManager.formatNumber("" + amt))
                                    .append(" Chips Credited in your account.").toString();
                        }
                        break;
                    }
                } else {
                    if (purchasea.d()) {
                        buyChips.prefHelper.logEvent("onPurchaseUpdate", "removeAds purchased");

                        if (purchasea.a() == 1) {
                            PreferenceManager.setRemoveAdPurchased(true);
                        }

                        d.a.b.a.a.p(PreferenceManager.preferences, "temp_remove_ads", true);
                        message = "Remove Ad Successfully..!!";
                    }
                    break;
                }
            }
            buyChips.prefHelper.chips = PreferenceManager.getChips();
            buyChips.prefHelper.chips += amt;
            PreferenceManager.setChips(buyChips.prefHelper.chips);
            buyChips.prefHelper.showDialog(buyChips, true, false, message, "Purchase Successful");
            return;
        }

        Log.w("BillingManager", d.a.b.a.a.l("onPurchasesUpdated() got unknown resultCode: ").append(resultCode.a).append("   purchases ").append(purchases).toString());

        PurchaseCallback errorCallback = callback;
        int responseCode = resultCode.a;
        BuyChips buyChips = (BuyChips) errorCallback;
        Log.e(buyChips.tag, "onError: " + responseCode);
        if (responseCode == 1) {
            buyChips.showDialog(buyChips, true, false, "User cancel purchasing pack.", "Cancel Purchasing");
        }

    }


    public final void handlePurchase(Purchase purchase) {
        String logMessage = "Got a verified purchase: " + purchase;

        if (purchase.c().equals(this.sku)) {
            return;
        }

        final String purchaseToken = purchase.b();
        if (this.consumedTokens == null) {
            this.consumedTokens = new HashSet<>();
        } else {
            boolean alreadyScheduled = this.consumedTokens.contains(purchaseToken);
            if (alreadyScheduled) {
                Log.i("BillingManager", "Token was already scheduled to be consumed - skipping...");
                return;
            }
        }


        this.consumedTokens.add(purchaseToken);

        ConsumeCallback consumeCallback = new ConsumeCallback(this);
        ConsumeTask consumeTask = new ConsumeTask(this, purchaseToken, consumeCallback);
        if (this.ready) {
            consumeTask.run();
        } else {
            BillingManager.this.executeWhenConnected(consumeTask);
        }
    }


    public void endConnection() {
        d.a.a.a.c_2 billingClient = this.billingClient;
        if (billingClient != null && billingClient.a()) {
            d.a.a.a.d_2 client = (d.a.a.a.d_2) this.billingClient;
            try {
                client.d_5.a();
                s connection = client.h;
                if (connection != null) {
                    synchronized (connection.a_4) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                if (client.h != null && client.g != null) {
                    d.d.b.c.e.e.a.a("BillingClient", "Unbinding from service.");
                    client.f.unbindService(client.h);
                    client.h = null;
                }
                client.g = null;
                ExecutorService executor = client.r;
                if (executor != null) {
                    executor.shutdownNow();
                    client.r = null;
                }
            } catch (Exception e) {
                String error = String.valueOf(e);
                int capacity = error.length() + 48;
                d.d.b.c.e.e.a.b("BillingClient",
                        new StringBuilder(capacity).append("There was an exception while ending connection: ").append(error)
                        .toString());
            } finally {
                client.a_4 = 3;
            }
            this.billingClient = null;
        }

    }

    public void executeWhenConnected(Runnable runnable) {

        d.a.a.a.e_2 listener = new d.a.a.a.e_2() {
            public void a(d.a.a.a.g_2 result) {
                if (result.a == 0) {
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


        d.a.a.a.c_2 billingClient = this.billingClient;

        d.a.a.a.d_2 client = (d.a.a.a.d_2) billingClient;
        if (client.a()) {
            d.d.b.c.e.e.a.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            listener.a(t.k);
        } else if (client.a_4 == 1) {
            d.d.b.c.e.e.a.b("BillingClient", "Client is already in the process of connecting to billing service.");
            listener.a(t.d);
        } else if (client.a_4 == 3) {
            d.d.b.c.e.e.a.b("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            listener.a(t.l);
        } else {
            client.a_4 = 1;
            x broadcastManager = client.d_5;
            w receiver = broadcastManager.b;
            Context context = broadcastManager.a_4;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            if (!receiver.b) {
                context.registerReceiver(receiver.c.b, filter);
                receiver.b = true;
            }

            d.d.b.c.e.e.a.a("BillingClient", "Starting in-app billing setup.");
            client.h = new s(client, listener);
            Intent intent;

            intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> services = client.f.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String name = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && name != null) {
                        ComponentName component = new ComponentName(packageName, name);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(component);
                        bindIntent.putExtra("playBillingLibraryVersion", client.b);
                        if (client.f.bindService(bindIntent, client.h, 1)) {
                            d.d.b.c.e.e.a.a("BillingClient", "Service was bonded successfully.");
                            return;
                        }

                        d.d.b.c.e.e.a.b("BillingClient", "Connection to Billing service is blocked.");
                    } else {
                        d.d.b.c.e.e.a.b("BillingClient", "The device doesn't have valid Play Store.");
                    }
                }
            }

            client.a_4 = 0;
            d.d.b.c.e.e.a.a("BillingClient", "Billing service unavailable on device.");
            listener.a(t.c);
        }

    }

    public interface PurchaseCallback {
    }

}
