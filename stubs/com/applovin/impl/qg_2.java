// Stand-in for AppLovin SDK internals: com.applovin.impl.qg_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class qg_2 {
    public static void a(Object a0) {
    }
    public static void b(Object a0) {
    }
}
