package app.callbacks;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.welritia.twentyninecardgameoffline.BuyChips;

import billing.SkuDetailsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives SKU details, keeps a copy of them, and fills one price label for each configured SKU
 * id.
 */
public final class BuyChipsBillingListener implements SkuDetailsListener {
    public final BuyChips buyChips;

    public BuyChipsBillingListener(BuyChips buyChips) {
        this.buyChips = buyChips;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        BuyChips b = this.buyChips;
        b.getClass();
        // A non-zero billingResult.responseCode, or a null or empty list, returns early. In that case the
        // prices and the adapter are left unchanged.
        if (billingResult.responseCode != 0 || skuDetailsList == null || skuDetailsList.isEmpty()) {
            return;
        }
        Log.e(b.tag, "onBillingClientSetupFinished: " + skuDetailsList);
        b.skuDetails = new ArrayList<>(skuDetailsList);
        // Look up the price of each configured SKU id; empty when not returned
        for (int i = 0; i < b.skuDetails.size(); i++) {
            // The loop is bounded by the returned list's size but indexes skuIds and priceLabels,
            // so both arrays must be at least that long. Ids are compared case-insensitively and
            // the first match wins.
            String target = b.skuIds[i];
            String price = "";
            List<SkuDetails> details = b.skuDetails;
            int j = 0;
            while (true) {
                if (j < details.size()) {
                    if (target.equalsIgnoreCase(details.get(j).getSku())) {
                        price = details.get(j).getPrice();
                        break;
                    }
                    j++;
                } else {
                    break;
                }
            }
            b.priceLabels[i] = price;
        }
        b.adapter.notifyDataSetChanged();
    }
}
