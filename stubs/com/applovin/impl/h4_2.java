// Stand-in for AppLovin SDK internals: com.applovin.impl.h4_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class h4_2 {
    public interface b_2 {
    }

    public interface c_2 {
        void a(b_2 result);
    }

    public static void d(Object a0, Object a1, Object a2) {
    }
    public static void e(Object a0, Object a1, Object a2) {
    }
    public static void f(Object a0, Object a1) {
    }
}
