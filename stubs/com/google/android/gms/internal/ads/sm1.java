// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.sm1 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class sm1 {
    public android.net.Uri a(android.net.Uri uri, Object context, android.view.View view, Object activity) throws fh_2 {
        return uri;
    }
}
