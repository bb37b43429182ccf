/*
 * Immutable pairing of a billing result object with an integer response code, both set once in the
 * constructor.
 */
package app.billing2;

public final class BillingResultHolder {
    public final com.android.billingclient.api.a_2 result;
    public final int responseCode;

    public BillingResultHolder(final com.android.billingclient.api.a_2 result, final int responseCode) {
        this.result = result;
        this.responseCode = responseCode;
    }
}
