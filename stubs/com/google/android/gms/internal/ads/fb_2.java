// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.fb_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class fb_2 {
    public Object b;
    public Object c;
    public final int kind;

    public fb_2(int kind) {
        this.kind = kind;
    }
}
