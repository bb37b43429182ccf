// Stand-in for Play Billing's client internals (obfuscated c): never bound to a store here (h, the service, stays null), so each call reports the service as disconnected; it answers unpaid.
package app.billing2;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.a_2;
import com.google.android.gms.internal.play_billing.g8_2;

public class c_2 {
    /** The lock the service field is read under. */
    public final Object a = new Object();
    /** The store's service: never bound here. */
    public g8_2 h;
    /** Whether pending purchases are enabled. */
    public boolean m;
    public Context f;
    /** The library version sent with requests. */
    public String c;
    public long y;

    /** Logs a result the client reports (the reason and the operation it belongs to). */
    public void v(int reason, int operation, a_2 result) {
        Log.d("BillingClient", "result " + result.a + " (" + result.b + "), reason " + reason + ", operation " + operation);
    }

    /** Logs a failed call and hands its result to the listener. */
    public void s(BillingResultWrapper listener, a_2 result, int reason, String message, Throwable error) {
        Log.w("BillingClient", message, error);
        v(reason, 4, result);
        listener.c(result);
    }
}
