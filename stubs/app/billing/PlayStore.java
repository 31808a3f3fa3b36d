package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Play store behind Play Billing, which is not reachable here.
 * It offers each product the game asks for, at one price (0.99 USD), reports nothing owned and
 * refuses every purchase with BILLING_UNAVAILABLE (the player is not charged). Only a test's own
 * call may change these fields, e.g. add an owned sku or set the purchase answer.
 */
class PlayStore {
    static final List<String> owned = new ArrayList<>();
    static int purchaseAnswer = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;

    static boolean connect() {
        return true;
    }

    /** A product for each sku asked for. */
    static List<SkuDetails> querySkuDetails(List<String> skus) {
        List<SkuDetails> products = new ArrayList<>();
        try {
            for (String sku : skus) {
                products.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", "inapp").put("price", "$0.99")
                        .put("price_amount_micros", 990000).put("price_currency_code", "USD").put("description", "").toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return products;
    }

    static List<String> queryPurchases() {
        return new ArrayList<>(owned);
    }

    /** A purchase the store accepts becomes owned. */
    static int launchPurchase(String sku) {
        // Play Billing answers ITEM_ALREADY_OWNED when an unconsumed item is bought again; here an
        // OK answer adds the sku once more each time, and one consume removes only one copy.
        if (purchaseAnswer == BillingClient.BillingResponseCode.OK) owned.add(sku);
        return purchaseAnswer;
    }

    /** A consumed purchase is owned no more (it can be bought again). */
    static void consume(String sku) {
        owned.remove(sku);
    }
}
