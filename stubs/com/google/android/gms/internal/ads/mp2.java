// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.mp2 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class mp2 {
    public final B b = new B();

    public static class B {
        public final P p = new P();
    }

    public static class P {
        public void H(String text) {
        }
    }
}
