// Stand-in for AppLovin SDK internals: com.applovin.impl.AdStateTracker (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class AdStateTracker {
    public static class Listener {
        public static void notifyStateChanged(Object a0, Object a1) {
        }
    }
}
