// Stand-in for Google Mobile Ads SDK: the native ad loader (AdLoader). No ad network serves here, so every load ends, on the main thread, in the listener's failure with no fill.
package z8;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.us;

public final class g_2 {
    private final e_2 adListener;

    g_2(a_2 builder) {
        this.adListener = builder.adListener;
    }

    /** Loads an ad for the request. */
    public void a(AdRequest.Params request) {
        e_2 listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(l_2.noFill()));
        }
    }

    public static final class a_2 {
        e_2 adListener;
        /** Where the native ad options are set. */
        public final Options b = new Options();

        public a_2(Context context, String adUnitId) {
        }

        /** Sets the listener told of each loaded native ad (none is ever loaded here). */
        public a_2 b(o9.a_2.c_2 listener) {
            return this;
        }

        /** Sets the listener of the ad's events. */
        public a_2 c(e_2 listener) {
            this.adListener = listener;
            return this;
        }

        public g_2 a() {
            return new g_2(this);
        }
    }

    /** The native ad options of a builder. */
    public static final class Options {
        public void L1(us options) throws RemoteException {
        }
    }
}
