// Stand-in for Google Mobile Ads SDK: an app open ad (AppOpenAd). No ad network serves here, so every load ends, on the main thread, in the callback's failure with no fill.
package b9;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;

public abstract class a_2 {
    /** Loads an ad for the unit; orientation 1 is portrait, 2 landscape. */
    public static void c(Context context, String adUnitId, AdRequest request, int orientation, a_3 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(z8.l_2.noFill()));
    }

    /** The ad unit id. */
    public abstract String a();

    /** The response info. */
    public abstract ResponseInfo b();

    /** Sets the callback of the ad's display. */
    public abstract void d(z8.k_2 callback);

    /** Sets the listener of the ad's paid events. */
    public abstract void e(z8.n_2 listener);

    /** Shows the ad over the activity. */
    public abstract void f(Activity activity);

    /** The load callback of an app open ad (AppOpenAdLoadCallback); it is handed the loaded a_2. */
    public abstract static class a_3 {
        public void onAdLoaded(Object ad) {
        }

        public void onAdFailedToLoad(z8.l_2 error) {
        }
    }
}
