// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.tm1 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class tm1 extends Exception {
    public tm1(Throwable cause) {
        super(cause);
    }
}
