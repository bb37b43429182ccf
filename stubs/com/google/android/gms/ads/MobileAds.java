// Stand-in for Google Mobile Ads SDK: the entry point. Initialisation completes at once (on the main thread) with no adapters; settings are not used, as no ad is requested.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(Collections::emptyMap));
    }

    public static void setAppMuted(boolean muted) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /** The ad inspector needs the ad service, so it never opens; the listener is not called. */
    public static void openAdInspector(Context context, Object listener) {
    }
}
