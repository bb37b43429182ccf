/*
 * Holds interface constants whose initializers run once, when the interface is initialized.
 * INITIAL_VALUE is 0, and initialized is true after three broadcast action strings, each paired
 * with an i7_2 value, are passed to k1_2.a.
 */
package app.billing2;

import com.google.android.gms.internal.play_billing.i7_2;
import com.google.android.gms.internal.play_billing.k1_2;

public interface PurchaseBroadcastActions {
    public static final int INITIAL_VALUE = initialValue();
    public static final boolean initialized = initialize();

    public static int initialValue() {
        return 0;
    }

    public static boolean initialize() {
        k1_2.a(3, new Object[]{"com.android.vending.billing.PURCHASES_UPDATED", i7_2.PURCHASES_UPDATED_ACTION, "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", i7_2.LOCAL_PURCHASES_UPDATED_ACTION, "com.android.vending.billing.ALTERNATIVE_BILLING", i7_2.ALTERNATIVE_BILLING_ACTION}, null);
        return true;
    }
}
