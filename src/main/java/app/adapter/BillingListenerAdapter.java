package app.adapter;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import app.billing.BillingManager;
import app.billing.PurchaseProcessor;
import app.billing2.PurchasesUpdatedListener;

/**
 * The purchase updates of BillingManager's client (kind 8): each purchase of a flow that went
 * through is checked by PurchaseProcessor on the main thread; any other result is the flow's error.
 * The pending purchase listener is used once.
 */
public final class BillingListenerAdapter implements PurchasesUpdatedListener {
    public final Object target;
    public final int kind;

    public BillingListenerAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        BillingManager manager = (BillingManager) target;
        BillingManager.PurchaseListener listener = manager.purchaseListener;
        int responseCode = billingResult.a;
        BillingManager.logger.debug("onPurchasesUpdated, responseCode: " + responseCode);
        if (listener == null) {
            return;
        }
        manager.purchaseListener = null;
        if (responseCode == 0 && purchases != null && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                manager.mainHandler.post(new PurchaseProcessor(manager, purchase, listener, responseCode));
            }
        } else {
            manager.mainHandler.post(() -> listener.onPurchaseError(responseCode));
        }
    }
}
