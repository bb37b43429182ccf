// Stand-in for Google Mobile Ads SDK: the error an ad load ends with; the same class as z8.l_2, under its public name.
package com.google.android.gms.ads;

public class LoadAdError extends z8.l_2 {
    public LoadAdError(int code, String message) {
        super(code, message, SDK_DOMAIN, null);
    }

    public int getCode() {
        return a;
    }

    public String getMessage() {
        return b;
    }
}
