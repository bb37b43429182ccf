// Stand-in for an SDK-named class that R8 merged with project lambdas: background tasks chosen by mode.
package com.applovin.impl;

public final class h00 implements Runnable {
    public final Object a0;
    public final Object a1;
    public final Object a2;
    public final int mode;

    public h00(Object a0, Object a1, Object a2, int mode) {
        this.a0 = a0;
        this.a1 = a1;
        this.a2 = a2;
        this.mode = mode;
    }

    // The project code of each mode is not known from its callers; modes other than those handled here (3) do nothing.
    @Override
    public void run() {
        if (mode == 3) { // acknowledge a verified purchase with the store
            app.billing.BillingManager manager = (app.billing.BillingManager) a0;
            if (manager.billingClient != null) {
                manager.billingClient.acknowledgePurchase((String) a1, (app.billing2.AcknowledgeCallback) a2);
            }
        }
    }
}
