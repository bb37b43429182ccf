// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.t61 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class t61 {
    public Object b;
    public Object c;
}
