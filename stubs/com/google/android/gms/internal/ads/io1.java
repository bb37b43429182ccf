// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.io1 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public interface io1 {
    void zza() throws android.os.RemoteException;
}
