// Stand-in for AppLovin SDK internals: com.applovin.impl.j2_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class j2_2 {
    public static void k(Object a0, Object a1) {
    }
}
