// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.jm2 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class jm2 {
    public static void R(Object report, Object image) {
    }
}
