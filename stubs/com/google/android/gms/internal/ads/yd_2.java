// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.yd_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public interface yd_2 {
    /** The cache folder, made on first use. */
    java.io.File zza_7();
}
