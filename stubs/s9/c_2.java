// Stand-in for Google Mobile Ads SDK: a rewarded ad (RewardedAd). No ad network serves here, so every load ends, on the main thread, in the callback's failure with no fill.
package s9;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;

public abstract class c_2 {
    public static void c(Context context, String adUnitId, AdRequest request, d_2 callback) {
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

    /** Shows the ad over the activity; the listener is told when the reward is earned. */
    public abstract void f(Activity activity, z8.o_2 rewardListener);
}
