// Stand-in for Play Billing internal: the listener a consume or query result is handed back to (its method under the obfuscated name c).
package app.billing2;

import com.android.billingclient.api.a_2;

public interface BillingResultWrapper {
    void c(a_2 result);
}
