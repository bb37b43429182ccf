// Stand-in for AppLovin SDK internals: com.applovin.impl.mediation.ads.MaxAdViewImpl (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
    public static void b(Object a0, Object a1) {
    }
    public static void i(Object a0) {
    }
    public static void j(Object a0, Object a1) {
    }
}
