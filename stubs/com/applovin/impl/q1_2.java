// Stand-in for AppLovin SDK internals: com.applovin.impl.q1_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class q1_2 {
    public static class a_2 {
        public static void j(Object a0, long a1) {
        }
    }
}
