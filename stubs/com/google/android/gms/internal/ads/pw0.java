// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.pw0 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class pw0 {
}
