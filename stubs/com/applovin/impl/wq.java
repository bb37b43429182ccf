// Stand-in for AppLovin SDK internals: com.applovin.impl.wq (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class wq {
    public static class a_2 {
        public static void f(Object a0, Object a1) {
        }
    }
}
