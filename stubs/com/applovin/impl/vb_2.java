// Stand-in for AppLovin SDK internals: com.applovin.impl.vb_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class vb_2 {
    public interface a_2 {
        Object a();
    }

    public interface b_2 {
        void a(Object result);
    }

    public static class d_2 {
        public static void b(Object a0, Object a1, Object a2) {
        }

        public static Object c(Object a0) {
            return null;
        }
    }
}
