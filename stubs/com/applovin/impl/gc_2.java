// Stand-in for AppLovin SDK internals: com.applovin.impl.gc_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class gc_2 {
    public static void E(Object a0, Object a1) {
    }
    public static void m(Object a0, Object a1, Object a2) {
    }
    public static void z(Object a0, Object a1, Object a2) {
    }
}
