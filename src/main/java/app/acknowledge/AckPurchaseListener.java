package app.acknowledge;

import com.android.billingclient.api.BillingResult;

import app.billing.BillingManager;
import app.billing2.AcknowledgeCallback;

/**
 * Logs the store's answer to acknowledging a purchase (kind 11: a purchase of BillingManager).
 */
public final class AckPurchaseListener implements AcknowledgeCallback {
    public final int kind;

    public AckPurchaseListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAcknowledge(BillingResult billingResult) {
        BillingManager.logger.debug("acknowledgePurchase, responseCode: " + billingResult.a + ", " + billingResult.b);
    }
}
