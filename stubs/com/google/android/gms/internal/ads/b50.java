// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.b50 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class b50 {
    public void Z1(android.os.ParcelFileDescriptor fd, g50 callback) throws android.os.RemoteException {
    }

    public void I(android.os.ParcelFileDescriptor fd) throws android.os.RemoteException {
    }

    public void z(Object error) throws android.os.RemoteException {
    }
}
