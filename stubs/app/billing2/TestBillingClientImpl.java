// Stand-in for Play Billing's client used when billing overrides testing is on: the same unpaid store.
package app.billing2;

import android.content.Context;

import app.provider.ProxyProvider;

public final class TestBillingClientImpl extends BillingClientImpl {
    public TestBillingClientImpl(ProxyProvider pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        super(pendingPurchases, context, listener);
    }
}
