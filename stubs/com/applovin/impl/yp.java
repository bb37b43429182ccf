// Stand-in for AppLovin SDK internals: com.applovin.impl.yp (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class yp {
    public static void f(Object a0) {
    }

    public static class b_2 {
    }
}
