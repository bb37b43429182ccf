// Stand-in for AppLovin SDK internals: com.applovin.impl.AdRenderer (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class AdRenderer {
    public static class Callback {
        public static void handleFailure(Object a0, Object a1) {
        }
    }
}
