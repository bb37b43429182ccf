// Stand-in for AppLovin SDK internals: com.applovin.impl.sdk.AppLovinAdServiceImpl (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.sdk;

public class AppLovinAdServiceImpl {
    public static void c(Object a0, Object a1) {
    }
}
