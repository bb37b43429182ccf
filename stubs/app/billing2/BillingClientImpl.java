// Stand-in for Play Billing's BillingClientImpl: a store that answers unpaid (it knows no products, holds no purchases and completes no purchase); only a test's own call may put products or purchases in it.
package app.billing2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.google.android.gms.internal.play_billing.g8_2;

import java.util.ArrayList;
import java.util.List;

import app.provider.ProxyProvider;

public class BillingClientImpl {
    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int CLOSED = 3;

    public final Object lock = new Object();
    /** The store's service: never bound here. */
    public g8_2 service;
    public final Context context;
    public final PurchasesUpdatedListener purchasesUpdatedListener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile int state = DISCONNECTED;
    /** Purchase broadcasts: no receiver is registered here. */
    public final BroadcastManager broadcastManager = new BroadcastManager();

    /** The store's products and the user's purchases: empty unless a test adds to them. */
    public final List<ProductDetails> products = new ArrayList<>();
    public final List<Purchase> inAppPurchases = new ArrayList<>();
    public final List<Purchase> subsPurchases = new ArrayList<>();

    public BillingClientImpl(ProxyProvider pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.purchasesUpdatedListener = listener;
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    /**
     * Unlike Play Billing, which binds to the Play Store service and may fail or lose it, this
     * stub binds nothing and, unless closed, always reports success later on the main thread.
     */
    public void startConnection(BillingSetupListener listener) {
        if (state == CONNECTED) {
            listener.onBillingSetupFinished(new BillingResult(0, ""));
            return;
        }
        if (state == CLOSED) {
            listener.onBillingSetupFinished(new BillingResult(-1, "Client is already closed and cannot be reused."));
            return;
        }
        state = CONNECTING;
        mainHandler.post(() -> {
            state = CONNECTED;
            listener.onBillingSetupFinished(new BillingResult(0, ""));
        });
    }

    /** endConnection. */
    public void disconnect() {
        state = CLOSED;
    }

    /** No purchase flow starts: the stand-in store takes no payment. */
    public BillingResult launchBillingFlow(Activity activity, BillingStatusCallback params) {
        if (!isReady()) {
            return notReady();
        }
        return new BillingResult(3, "No store here takes payment.");
    }

    public void queryProductDetailsAsync(ProductQueryParams params, ProductDetailsResponseListener listener) {
        if (!isReady()) {
            a_2 result = notReady();
            mainHandler.post(() -> listener.c(result, new ArrayList<>()));
            return;
        }
        ArrayList<ProductDetails> found = new ArrayList<>();
        // Details come only from the local products list, never from Play.
        for (ProductQueryParams.Product product : params.productList) {
            for (ProductDetails details : products) {
                if (details.productId.equals(product.productId) && details.productType.equals(product.productType)) {
                    found.add(details);
                }
            }
        }
        mainHandler.post(() -> listener.c(new a_2(0, ""), found));
    }

    public void queryPurchasesAsync(InAppQueryParams params, PurchasesUpdatedListener listener) {
        if (!isReady()) {
            BillingResult result = notReady();
            mainHandler.post(() -> listener.onPurchasesUpdated(result, new ArrayList<>()));
            return;
        }
        List<Purchase> owned = new ArrayList<>("subs".equals(params.productType) ? subsPurchases : inAppPurchases);
        mainHandler.post(() -> listener.onPurchasesUpdated(new BillingResult(0, ""), owned));
    }

    /**
     * Consuming only removes matching in-app purchases from the local list; Play is never told,
     * and subscriptions are not searched.
     */
    public void consume(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult result;
        if (!isReady()) {
            result = notReady();
        } else if (inAppPurchases.removeIf(purchase -> purchase.b().equals(params.token))) {
            result = new BillingResult(0, "");
        } else {
            result = new BillingResult(8, "Item not owned.");
        }
        mainHandler.post(() -> listener.onConsumeResponse(result, params.token));
    }

    /**
     * Nothing is marked as acknowledged: the token is only looked up in the two local lists.
     */
    public void acknowledgePurchase(String purchaseToken, AcknowledgeCallback listener) {
        BillingResult result;
        if (!isReady()) {
            result = notReady();
        } else if (owns(inAppPurchases, purchaseToken) || owns(subsPurchases, purchaseToken)) {
            result = new BillingResult(0, "");
        } else {
            result = new BillingResult(8, "Item not owned.");
        }
        mainHandler.post(() -> listener.onAcknowledge(result));
    }

    private static boolean owns(List<Purchase> purchases, String purchaseToken) {
        for (Purchase purchase : purchases) {
            if (purchase.b().equals(purchaseToken)) {
                return true;
            }
        }
        return false;
    }

    /** Logs a result that the client reports (the reason and the operation it belongs to). */
    public void logResult(int reason, int operation, a_2 result) {
        Log.d("BillingClient", "result " + result.a + " (" + result.b + "), reason " + reason + ", operation " + operation);
    }

    private static a_2 notReady() {
        return new a_2(-1, "Service connection is disconnected.");
    }
}
