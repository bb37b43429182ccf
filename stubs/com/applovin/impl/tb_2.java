// Stand-in for AppLovin SDK internals: com.applovin.impl.tb_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class tb_2 {
    public static void c(Object a0, Object a1) {
    }
    public static void h(Object a0, Object a1) {
    }
}
