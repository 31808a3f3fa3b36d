package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Play store behind Play Billing, which is not reachable here.
 * It offers no products, reports nothing owned and refuses every purchase with
 * BILLING_UNAVAILABLE (the player is not charged). Only a test's own call may change these
 * fields, e.g. add a product or an owned sku, or set the purchase answer.
 */
class PlayStore {
    static final List<SkuDetails> products = new ArrayList<>();
    static final List<String> owned = new ArrayList<>();
    static int purchaseAnswer = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;

    static boolean connect() {
        return true;
    }

    static List<SkuDetails> querySkuDetails() {
        return new ArrayList<>(products);
    }

    static List<String> queryPurchases() {
        return new ArrayList<>(owned);
    }

    /** A purchase the store accepts becomes owned. */
    static int launchPurchase(String sku) {
        if (purchaseAnswer == BillingClient.BillingResponseCode.OK) owned.add(sku);
        return purchaseAnswer;
    }
}
