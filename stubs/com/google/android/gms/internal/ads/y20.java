// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.y20 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class y20 extends o9.a_2.b_2 {
    public android.graphics.drawable.Drawable b;
    public android.net.Uri c;
    public double d = 1.0;

    @Override
    public android.graphics.drawable.Drawable a() {
        return b;
    }

    @Override
    public double b() {
        return d;
    }

    @Override
    public android.net.Uri c() {
        return c;
    }
}
