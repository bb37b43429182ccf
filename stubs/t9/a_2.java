// Stand-in for Google Mobile Ads SDK: a rewarded interstitial ad (RewardedInterstitialAd). No ad network serves here, so every load ends, on the main thread, in the callback's failure with no fill.
package t9;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public abstract class a_2 {
    /** Loads an ad for the unit; the callback is handed the loaded a_2 or the error. */
    public static void b(Context context, String adUnitId, AdRequest request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(z8.l_2.noFill()));
    }
}
