// Stand-in for AppLovin SDK internals: com.applovin.impl.r0_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class r0_2 {
    public static void C(Object a0, Object a1, Object a2) {
    }
    public static void R(Object a0, Object a1, Object a2) {
    }
    public static void Y(Object a0, Object a1, Object a2) {
    }
    public static void c0(Object a0, Object a1, Object a2) {
    }
    public static void d0(Object a0, Object a1) {
    }
    public static void e(Object a0, Object a1, Object a2, Object a3) {
    }
    public static void m(Object a0, Object a1, Object a2) {
    }
    public static void o(Object a0) {
    }
    public static void p(Object a0, Object a1, Object a2) {
    }
    public static void q(Object a0, Object a1, Object a2, Object a3) {
    }
}
