package app.query;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The user's inventory as the store reported it: the one-time (in-app) purchases and the
 * subscription purchases.
 */
public final class QueryResult {
    public final List<Purchase> inAppPurchases;
    public final List<Purchase> subsPurchases;

    public QueryResult(List<Purchase> inAppPurchases, List<Purchase> subsPurchases) {
        this.inAppPurchases = inAppPurchases;
        this.subsPurchases = subsPurchases;
    }
}
