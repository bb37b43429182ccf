// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.rl2 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class rl2 {
    public static jg2 F() {
        return new jg2();
    }

    public static void J(Object image, Object bytes) {
    }

    public static void I(Object image) {
    }

    public static void H(Object image) {
    }
}
