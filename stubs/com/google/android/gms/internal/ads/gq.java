// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.gq (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class gq {
    public static final Object S1 = "S1";
    public static final Object bb = "bb";
}
