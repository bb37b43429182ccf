// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.wz (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class wz {
    public java.util.List a = new java.util.ArrayList();
    public String g;
}
