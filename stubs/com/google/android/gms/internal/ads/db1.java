// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.db1 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class db1 {
    public final Client a = new Client();

    public static class Client {
        public void G2(Object payload) throws android.os.RemoteException {
        }
    }
}
