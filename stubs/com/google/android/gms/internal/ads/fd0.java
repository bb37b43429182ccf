// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.fd0 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public interface fd0 {
    void d(String text, int value, String extra, boolean flag);
}
