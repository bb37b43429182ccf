// Stand-in for AppLovin SDK internals: com.applovin.impl.sdk.network.b_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.sdk.network;

public class b_2 {
    public static void d(Object a0) {
    }
    public static void f(Object a0) {
    }
}
