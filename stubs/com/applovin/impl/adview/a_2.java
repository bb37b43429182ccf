// Stand-in for AppLovin SDK internals: com.applovin.impl.adview.a_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.adview;

public class a_2 {
    public static void d(Object a0) {
    }
    public static void e(Object a0, Object a1) {
    }
    public static void k(Object a0) {
    }
    public static void l(Object a0) {
    }
    public static void n(Object a0, Object a1) {
    }
    public static void o(Object a0) {
    }
    public static Object p(Object a0) {
        return null;
    }
    public static void r(Object a0, Object a1) {
    }
    public static void s(Object a0) {
    }
}
