// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.j22 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public interface j22 {
    void zza(Throwable t);

    void zzb(Object result);
}
