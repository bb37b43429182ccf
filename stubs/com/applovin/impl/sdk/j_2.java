// Stand-in for AppLovin SDK internals: com.applovin.impl.sdk.j_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.sdk;

public class j_2 {
    public static void g(Object a0) {
    }
    public static void i(Object a0) {
    }
    public static void k(Object a0) {
    }
    public static void n(Object a0) {
    }
    public static void p(Object a0) {
    }
    public static void r(Object a0) {
    }
    public static void j(Object a0, Object a1) {
    }
    public static void l(Object a0, Object a1) {
    }
    public static void m(Object a0, Object a1) {
    }
    public static void o(Object a0, Object a1) {
    }
}
