// Stand-in for Play Billing's answer to a product query: code, message and the products found.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsResponse {
    public int responseCode;
    public String debugMessage = "";
    public List<SkuDetails> skuDetailsList = new ArrayList<>();
}
