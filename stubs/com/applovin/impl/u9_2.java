// Stand-in for AppLovin SDK internals: com.applovin.impl.u9_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class u9_2 {
    public static void E(Object a0) {
    }
    public static void J(Object a0) {
    }
}
