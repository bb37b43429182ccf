// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.wy0 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class wy0 {
    public final Sink d = new Sink();

    public static class Sink {
        public void zza(String value) {
        }
    }
}
