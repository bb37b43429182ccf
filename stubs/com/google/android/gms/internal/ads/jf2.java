// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.jf2 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class jf2 extends java.io.OutputStream {
    public void write(int b) {
    }

    public lf2 a() {
        return new lf2();
    }
}
