// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.w4_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class w4_2 {
    public final android.util.SparseBooleanArray a = new android.util.SparseBooleanArray();

    public int b() {
        return a.size();
    }

    public int a(int index) {
        return a.keyAt(index);
    }
}
