/*
 * Drives the chips store screen against a fake in-app billing service that the test registers with
 * the package manager. Each test sets chips or preferences, opens BuyChips and taps a row's price
 * button. It then idles the main looper so billing callbacks run, and checks stored chips, flags,
 * the fake's owned purchases and the text of the latest dialog. Without installStore, the billing
 * client never becomes ready.
 */
package com.welritia.twentyninecardgameoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import billing.internal.InAppBillingService;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class BuyChipsTest {

    /**
     * Product ids as the fake store and the store rows use them.
     */
    private static final String PACK_1 = "29cardsofflinechipspack1";
    private static final String PACK_4 = "29cardsofflinechipspack4";
    private static final String REMOVE_ADS = "29cardsofflineremoveads";

    /**
     * Billing results and dialogs arrive as posted main-looper tasks, so every step that triggers
     * them must idle before asserting.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The store as DashBoard opens it.
    private static BuyChips open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyChips.class).putExtra("IsFromPlaying", false);
        BuyChips store = Robolectric.buildActivity(BuyChips.class, intent).setup().get();
        idle();
        return store;
    }

    // Puts a store service on the device, the one the billing client looks for and binds.
    private static InAppBillingService installStore() {
        // The bind intent must resolve to a service entry, and binding to that component must hand
        // back the fake. Missing either step leaves the client not ready.
        InAppBillingService store = new InAppBillingService();
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), store);
        return store;
    }

    /**
     * The click goes to the row's price view, not the row itself; idling afterwards lets the
     * purchase flow finish.
     */
    private static void tapRow(BuyChips store, int position) {
        View row = store.chipsList.getChildAt(position);
        row.findViewById(R.id.price).performClick();
        idle();
    }

    private static String price(BuyChips store, int position) {
        return ((TextView) store.chipsList.getChildAt(position).findViewById(R.id.price)).getText().toString();
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutAStoreTheRowsShowAndATapBuysNothing() {
        PreferenceManager.setChips(5000L);
        BuyChips store = open();
        // Six rows: four chip packs, then remove-ads at position 4 and restore at position 5. With
        // no store, row 3 shows its built-in $ 0.99 label.
        assertEquals(6, store.chipsList.getChildCount());
        assertEquals("$ 0.99", price(store, 3));
        assertEquals("Restore", price(store, 5));
        assertFalse(store.billingClient.ready);
        tapRow(store, 3);
        // Without a ready client, a tap opens no dialog and changes nothing.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(5000L, PreferenceManager.getChips());
    }

    @Test
    public void aRegisteredPackPurchaseCreditsTheChipsIsConsumedAndCloseUpdatesTheDashboard() {
        InAppBillingService service = installStore();
        // The product's store price replaces the row label, and addPurchase makes the next buy of
        // that product succeed.
        service.addProduct(PACK_4, "$ 7.77");
        service.addPurchase(PACK_4);
        PreferenceManager.setChips(5000L);
        // The store is opened through the dashboard's own intent so closing it can refresh that
        // dashboard.
        DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
        idle();
        board.chipsText.performClick();
        Intent intent = shadowOf(board).getNextStartedActivity();
        BuyChips store = Robolectric.buildActivity(BuyChips.class, intent).setup().get();
        idle();
        assertEquals("$ 7.77", price(store, 0));

        tapRow(store, 0);
        // Pack 4 credits 750,000 chips: 5,000 + 750,000 = 755,000.
        assertEquals(755000L, PreferenceManager.getChips());
        // An emptied owned map shows the pack was consumed, so it can be bought again.
        assertTrue(service.owned.isEmpty());
        assertEquals("Purchase Successful", dialogText(R.id.txt_title));
        assertEquals("750,000 Chips Credited in your account.", dialogText(R.id.txt_message));

        store.closeImage.performClick();
        idle();
        assertTrue(store.isFinishing());
        // The dashboard shows the new total in compact format after the store closes.
        assertEquals(PreferenceManager.formatCompact(755000L), board.chipsText.getText().toString());
    }

    @Test
    public void aCancelledPurchaseLeavesTheChips() {
        InAppBillingService service = installStore();
        // The product exists but no purchase was queued, so the fake reports a cancel and the
        // chips stay at 5,000.
        service.addProduct(PACK_1, "$ 0.99");
        PreferenceManager.setChips(5000L);
        BuyChips store = open();
        tapRow(store, 3);
        assertEquals("User cancel purchasing pack.", dialogText(R.id.txt_message));
        assertEquals(5000L, PreferenceManager.getChips());
    }

    @Test
    public void aRegisteredRemoveAdsPurchaseIsCreditedAcknowledgedOwnedAndRestoredOnOpening() {
        InAppBillingService service = installStore();
        service.addProduct(REMOVE_ADS, "$ 2.99");
        service.addPurchase(REMOVE_ADS);
        BuyChips store = open();
        tapRow(store, 4);
        assertTrue(PreferenceManager.isRemoveAdPurchased());
        assertTrue(PreferenceManager.preferences.getBoolean("temp_remove_ads", false));
        assertEquals("Remove Ad Successfully..!!", dialogText(R.id.txt_message));
        // Remove-ads is a one-time purchase, so it stays owned and is acknowledged rather than
        // consumed.
        assertTrue(service.owned.values().iterator().next().optBoolean("acknowledged"));

        // A second tap finds the purchase already owned. It sets the quest-claim count to 1 and
        // the quest counter to 0.
        tapRow(store, 4);
        assertEquals("Already Purchase", dialogText(R.id.txt_title));
        assertEquals(1, PreferenceManager.preferences.getInt("quest_removeads_calim_life", 0));
        assertEquals(0, PreferenceManager.preferences.getInt("quest_RemoveAds", -1));

        ShadowDialog.reset();
        open();
        // With the flag already stored, opening the store again shows no restore dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(PreferenceManager.isRemoveAdPurchased());

        // Cleared as on a new install: opening the store restores the owned purchase.
        PreferenceManager.preferences.edit().clear().apply();
        open();
        assertTrue(PreferenceManager.isRemoveAdPurchased());
        assertTrue(PreferenceManager.preferences.getBoolean("temp_remove_ads", false));
        assertEquals("Remove Ad Successfully..!!", dialogText(R.id.txt_message));
    }

    @Test
    public void restoreFindsTheRemoveAdsFlagOrNothing() {
        // No store is installed here; restore reads only the local temp_remove_ads flag.
        BuyChips store = open();
        tapRow(store, 5);
        assertEquals("You have not purchased any Pack", dialogText(R.id.txt_message));

        // The flag alone is enough for restore to mark remove-ads as purchased.
        PreferenceManager.preferences.edit().putBoolean("temp_remove_ads", true).apply();
        tapRow(store, 5);
        assertEquals("Remove Ads pack restore successfully.", dialogText(R.id.txt_message));
        assertTrue(PreferenceManager.isRemoveAdPurchased());
    }
}
