// Stand-in for AppLovin SDK internals: com.applovin.impl.vq (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class vq {
    public static void a(Object a0, Object a1) {
    }

    public static class b_2 {
        public interface a_2 {
            void a(android.view.Display display);
        }
    }
}
