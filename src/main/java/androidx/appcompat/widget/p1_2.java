package androidx.appcompat.widget;

import android.content.SharedPreferences;

import analytics.tracker.AnalyticsManager;

import app.billing.BillingManager;
import app.billing.InventoryFailureListener;

/**
 * The app's own merged Runnable under this package: b selects the action and c is cast to that
 * case's type.
 */
public final class p1_2 implements Runnable {

    public final Object c;
    public final int b;

    public p1_2(Object object, int type) {
        this.c = object;
        this.b = type;
    }

    @Override
    public void run() {
        switch (b) {
            case 10: {
                // First launch: send the first-open event once and remember that it was sent.
                AnalyticsManager manager = (AnalyticsManager) c;
                SharedPreferences prefs = manager.application.getSharedPreferences("th_easytracker", 0);
                if (!prefs.getBoolean("has_send_first_open_event", false)) {
                    manager.sendEvent("first_open", null);
                    prefs.edit().putBoolean("has_send_first_open_event", true).apply();
                }
                return;
            }
            default: {
                // 11: the purchases query answered with an error.
                BillingManager.InventoryCallback callback = (BillingManager.InventoryCallback) c;
                ((InventoryFailureListener) callback).handleInventoryError(BillingManager.BillingError.Misc);
            }
        }
    }
}
