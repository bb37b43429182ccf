// Stand-in for AppLovin SDK internals: com.applovin.impl.v9_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class v9_2 {
    public static void L(Object a0, Object a1) {
    }
}
