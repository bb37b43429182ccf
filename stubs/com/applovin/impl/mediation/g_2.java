// Stand-in for AppLovin SDK internals: com.applovin.impl.mediation.g_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.mediation;

public class g_2 {
    public static Object c(Object a0) {
        return null;
    }
    public static void f(Object a0, Object a1, Object a2) {
    }
    public static void l(Object a0, Object a1, Object a2) {
    }
}
