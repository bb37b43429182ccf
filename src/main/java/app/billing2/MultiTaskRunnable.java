/*
 * Runnable that dispatches on kind to one of four small jobs over two untyped objects. Kinds 0 and
 * 1 log a fixed billing result through a client with different operation codes and hand that
 * result to a callback, kind 0 adding an empty list. Kind 2 initializes a component while holding
 * its lock. Any other kind parses a click URL string, rewrites it with a signal appender and
 * passes the resulting string to a consumer held by the same object.
 */
package app.billing2;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.internal.ads.fh_2;
import com.google.android.gms.internal.ads.gq;
import com.google.android.gms.internal.ads.sm1;

import f9.q2_2;

import java.util.ArrayList;

import app.billing2.c_2;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Shortcut constructor that fixes kind 2, the initializer path, so callers need not pass the
     * kind.
     */
    public MultiTaskRunnable(q2_2 initializer, Context context) {
        this.kind = 2;
        this.first = initializer;
        this.second = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                c_2 client = (c_2) first;
                com.applovin.mediation.adapters.b_2 callback = (com.applovin.mediation.adapters.b_2) second;
                client.getClass();
                com.android.billingclient.api.a_2 billingResult = com.android.billingclient.api.b_2.l;
                // This branch and the kind-1 branch differ only in the second argument to client.v
                // (7 here, 3 there) and in the callback type they notify.
                client.v(24, 7, billingResult);
                callback.c(billingResult, new ArrayList());
                return;
            }
            case 1: {
                c_2 client = (c_2) first;
                w4.b_2 listener = (w4.b_2) second;
                client.getClass();
                com.android.billingclient.api.a_2 billingResult = com.android.billingclient.api.b_2.l;
                client.v(24, 3, billingResult);
                listener.b(billingResult);
                break;
            }
            case 2: {
                q2_2 initializer = (q2_2) first;
                Context context = (Context) second;
                // initializer.f runs while holding initializer.e, so it cannot overlap other code
                // that synchronizes on that same object.
                synchronized (initializer.e) {
                    initializer.f(context);
                }
                break;
            }
            default: {
                p9.a_2 jsInterface = (p9.a_2) first;
                String str = (String) second;
                jsInterface.getClass();
                Uri uri = Uri.parse(str);
                try {
                    // The optional appender d is used only when the flag is on and d is non-null;
                    // in every other case the default appender c rewrites the URI.
                    if (((Boolean) f9.r_2.d.c.a(gq.bb)).booleanValue()) {
                        sm1 appender = jsInterface.d;
                        if (appender != null) {
                            uri = appender.a(uri, jsInterface.a, jsInterface.b, null);
                        } else {
                            uri = jsInterface.c.a(uri, jsInterface.a, jsInterface.b, null);
                        }
                    } else {
                        uri = jsInterface.c.a(uri, jsInterface.a, jsInterface.b, null);
                    }
                } catch (fh_2 e) {
                    j9.j_2.c("Failed to append the click signal to URL: ", e);
                    e9.s_2.A.g.g("TaggingLibraryJsInterface.recordClick", e);
                }
                jsInterface.i.a(uri.toString(), null);
                break;
            }
        }
    }
}
