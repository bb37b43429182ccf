// Stand-in for AppLovin SDK internals: com.applovin.impl.ce_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class ce_2 {
    public static class a_2 {
        public static void b(Object a0, Object a1, Object a2) {
        }
    }
}
