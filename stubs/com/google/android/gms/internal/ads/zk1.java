// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.zk1 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public interface zk1 {
    /** Told of a result. */
    void zza_5(Object result);
}
