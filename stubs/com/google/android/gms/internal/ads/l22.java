// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.l22 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class l22 {
    public static Object k(java.util.concurrent.Future future) throws java.util.concurrent.ExecutionException {
        try {
            return future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new java.util.concurrent.ExecutionException(e);
        }
    }

    public static n22 f(pw0 signal) {
        return new n22();
    }
}
