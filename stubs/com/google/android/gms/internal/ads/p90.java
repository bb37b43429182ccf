// Stand-in for Google Mobile Ads SDK internals: com.google.android.gms.internal.ads.p90 (a plain stand-in; with no ad service here these paths are never reached).
package com.google.android.gms.internal.ads;

public class p90 {
}
