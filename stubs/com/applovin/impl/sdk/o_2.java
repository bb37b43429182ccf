// Stand-in for AppLovin SDK internals: com.applovin.impl.sdk.o_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.sdk;

public class o_2 {
    public static void a(Object a0, Object a1, Object a2) {
    }
}
