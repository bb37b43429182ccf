// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.lf2 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class lf2 extends if2 {
    public static final if2 c = new if2();
}
