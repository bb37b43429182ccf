// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.jg2 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class jg2 {
    public Object c;

    public void m() {
    }

    public Object k() {
        return c;
    }
}
