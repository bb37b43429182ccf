// Stand-in for AppLovin SDK internals: com.applovin.impl.c0_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class c0_2 {
    public static void a(Object a0, Object a1, Object a2, Object a3, Object a4) {
    }
}
