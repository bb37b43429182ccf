// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.c70 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class c70 {
    public final jg2 a = new jg2();
    public final Object h = new Object();
}
