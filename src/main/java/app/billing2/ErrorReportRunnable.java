/*
 * Runnable that, as built by its only constructor, forwards a video error event with its what and
 * extra strings to the listener held by a video view. The switch on kind also has a billing branch
 * that logs a fixed result through a client with operation codes 24 and 4 and then hands that
 * result to a wrapper.
 */
package app.billing2;

import androidx.datastore.preferences.protobuf.k1_2;

import com.google.android.gms.internal.ads.p90;
import com.google.android.gms.internal.ads.zzcdi;
import com.google.android.gms.internal.ads.zzcds;

import app.billing2.c_2;

public final class ErrorReportRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Always sets kind 1, so run() takes the default branch; the view is kept in third and the two
     * strings in first and second.
     */
    public ErrorReportRunnable(zzcdi videoView, String what, String extra) {
        this.kind = 1;
        this.first = what;
        this.second = extra;
        this.third = videoView;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                c_2 client = (c_2) first;
                BillingResultWrapper billingResultWrapper = (BillingResultWrapper) second;
                k1_2 listener = (k1_2) third;
                client.getClass();
                com.android.billingclient.api.a_2 billingResult = com.android.billingclient.api.b_2.l;
                client.v(24, 4, billingResult);
                listener.getClass();
                billingResultWrapper.c(billingResult);
                throw null;
            }
            default: {
                p90 eventListener = ((zzcdi) third).r;
                // If the view has no listener yet, the error event is dropped without any report.
                if (eventListener == null) {
                    return;
                }
                ((zzcds) eventListener).c("error", "what", (String) first, "extra", (String) second);
                break;
            }
        }
    }
}
