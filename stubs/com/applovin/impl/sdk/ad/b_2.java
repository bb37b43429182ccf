// Stand-in for AppLovin SDK internals: com.applovin.impl.sdk.ad.b_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.sdk.ad;

public class b_2 {
    public static Object L(Object a0, Object a1) {
        return null;
    }
    public static Object R(Object a0, Object a1) {
        return null;
    }
    public static Object T(Object a0, Object a1) {
        return null;
    }
    public static Object U(Object a0) {
        return null;
    }
    public static Object x(Object a0) {
        return null;
    }
}
