// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.f00 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class f00 {
    public boolean i() {
        return false;
    }

    public void u1(Object context, b81 listener, java.util.List configs) {
    }
}
