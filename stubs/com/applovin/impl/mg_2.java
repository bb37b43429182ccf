// Stand-in for AppLovin SDK internals: com.applovin.impl.mg_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class mg_2 {
    public static void c(Object a0) {
    }
    public static void e(Object a0, Object a1) {
    }
    public static void f(Object a0) {
    }
    public static void g(Object a0, Object a1, Object a2) {
    }
}
