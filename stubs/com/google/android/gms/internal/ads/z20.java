// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.z20 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public abstract class z20 extends o9.a_2 {
    public y20 c;
}
