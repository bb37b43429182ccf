/*
 * Runs one of two unrelated jobs as a Callable, chosen by the kind field and working on three
 * untyped objects whose meaning depends on that kind. For kind 0 the objects are a billing client,
 * a listener and a result wrapper: the client's service handle is read under the client's lock, a
 * consume request goes through either a bundle-based or a plain service call depending on a client
 * flag, and failures are passed to the client's error routine with a reason code. For other kinds
 * the objects are a click helper, a URI and a view wrapper, and the call returns the URI rewritten
 * by a signal appender only when it then carries an ms query parameter.
 */
package app.billing2;

import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.view.View;

import androidx.datastore.preferences.protobuf.k1_2;

import com.google.android.gms.internal.ads.fh_2;
import com.google.android.gms.internal.ads.gq;
import com.google.android.gms.internal.ads.sm1;
import com.google.android.gms.internal.play_billing.g8_2;
import com.google.android.gms.internal.play_billing.o2_2;

import java.util.concurrent.Callable;

import app.billing2.c_2;

// kind 0 consumes a purchase; any other kind appends click signals to a URL.
public final class ConsumeOrClickCallable implements Callable {
    /**
     * The three Object fields are cast in call() according to this value, so objects of the wrong
     * types fail with ClassCastException only when call() runs, not at construction.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ConsumeOrClickCallable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 0: {
                c_2 client = (c_2) first;
                k1_2 listener = (k1_2) second;
                BillingResultWrapper billingResultWrapper = (BillingResultWrapper) third;
                client.getClass();
                listener.getClass();
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Consuming purchase with token: null");
                    o2_2.e("BillingClient", sb.toString());
                    g8_2 iGoogleBilling;
                    // The service handle is read while holding client.a, and the local copy is
                    // used outside the lock, so the remote calls below do not run under that lock.
                    synchronized (client.a) {
                        iGoogleBilling = client.h;
                    }
                    // A null handle means the service connection has been reset; this is reported
                    // through client.s with reason code 119 before any remote call is tried.
                    if (iGoogleBilling == null) {
                        client.s(
                                billingResultWrapper,
                                com.android.billingclient.api.b_2.k,
                                119,
                                "Service has been reset to null.",
                                null);
                        throw null;
                    }
                    int responseCode;
                    String debugMessage;
                    Bundle bundle;
                    // When client.m is set, the bundle-based call is used and both the response
                    // code and the debug message come from the returned Bundle; otherwise the
                    // plain call returns the code directly and the message stays empty.
                    if (client.m) {
                        String packageName = client.f.getPackageName();
                        boolean enablePendingPurchases = client.m;
                        String str = client.c;
                        long longValue = client.y;
                        bundle = new Bundle();
                        // This branch only runs when client.m is true, so the bundle always
                        // receives the extra values from client.c and client.y before the call.
                        if (enablePendingPurchases) {
                            o2_2.b(str, longValue, bundle);
                        }

                        Bundle k4Bundle = iGoogleBilling.k4(packageName, null, bundle);
                        responseCode = k4Bundle.getInt("RESPONSE_CODE");
                        debugMessage = o2_2.d(k4Bundle, "BillingClient");
                    } else {
                        responseCode = iGoogleBilling.p(client.f.getPackageName(), null);
                        debugMessage = "";
                    }

                    // Both paths meet here: code and message become one result object, and only a
                    // code of 0 is treated as success.
                    com.android.billingclient.api.a_2 billingResult =
                            com.android.billingclient.api.b_2.a(responseCode, debugMessage);
                    if (responseCode == 0) {
                        o2_2.e("BillingClient", "Successfully consumed purchase.");
                        billingResultWrapper.c(billingResult);
                        throw null;
                    } else {
                        // Any nonzero code, for example 7, produces this message with 7 appended
                        // and is reported with reason code 23.
                        String str2 = "Error consuming purchase with token. Response code: " + responseCode;
                        client.s(
                                billingResultWrapper,
                                billingResult,
                                23,
                                str2,
                                null);
                        throw null;
                    }
                } catch (DeadObjectException e) {
                    client.s(
                            billingResultWrapper,
                            com.android.billingclient.api.b_2.k,
                            29,
                            "Error consuming purchase!",
                            e);
                    throw null;
                } catch (Exception e) {
                    client.s(
                            billingResultWrapper,
                            com.android.billingclient.api.b_2.i,
                            29,
                            "Error consuming purchase!",
                            e);
                    throw null;
                }
            }
            default: {
                p9.j_2 clickHelper = (p9.j_2) first;
                Uri uri = (Uri) second;
                ka.a_2 viewWrapper = (ka.a_2) third;
                clickHelper.getClass();

                try {
                    // A boolean flag read from f9.r_2.d.c decides whether the optional appender g
                    // may be used; if the flag is off or g is null, the default appender f
                    // rewrites the URI with the helper's d value and the unwrapped view.
                    if (((Boolean) f9.r_2.d.c.a(gq.bb)).booleanValue()) {
                        sm1 appender = clickHelper.g;
                        if (appender != null) {
                            uri = appender.a(uri, clickHelper.d, (View) ka.b_2.P(viewWrapper), null);
                        } else {
                            uri = clickHelper.f.a(uri, clickHelper.d, (View) ka.b_2.P(viewWrapper), null);
                        }
                    } else {
                        uri = clickHelper.f.a(uri, clickHelper.d, (View) ka.b_2.P(viewWrapper), null);
                    }
                } catch (fh_2 e) {
                    j9.j_2.h("", e);
                }
                // Success is judged only by the presence of an ms query parameter, so a URI that
                // was never rewritten, or was rewritten without it, ends in the exception.
                if (uri.getQueryParameter("ms") != null) {
                    return uri;
                }
                throw new Exception("Failed to append spam signals to click url.");
            }
        }
    }
}
