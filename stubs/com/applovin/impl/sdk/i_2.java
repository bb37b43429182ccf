// Stand-in for AppLovin SDK internals: com.applovin.impl.sdk.i_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.sdk;

public class i_2 {
    public static void d(Object a0, Object a1) {
    }
}
