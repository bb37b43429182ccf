// Stand-in for Google Mobile Ads SDK: what the ad server said about a loaded ad (ResponseInfo).
package com.google.android.gms.ads;

public final class ResponseInfo {
    /** The class name of the mediation adapter that served the ad, or null. */
    public final String a;

    public ResponseInfo(String mediationAdapterClassName) {
        this.a = mediationAdapterClassName;
    }
}
