// Stand-in for AppLovin SDK internals: com.applovin.impl.sg_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class sg_2 {
    public static void n(Object a0) {
    }
    public static void o(Object a0) {
    }
    public static void p(Object a0) {
    }
    public static void t(Object a0) {
    }
    public static void u(Object a0) {
    }
}
