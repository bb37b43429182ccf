// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.dn1 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class dn1 {
    public f00 a;

    public boolean a() {
        return a == null;
    }
}
