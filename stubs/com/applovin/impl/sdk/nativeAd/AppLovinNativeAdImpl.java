// Stand-in for AppLovin SDK internals: com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
    public static Object a(Object a0, Object a1) {
        return null;
    }
    public static Object b(Object a0, Object a1) {
        return null;
    }
    public static Object x(Object a0) {
        return null;
    }
    public static Object y(Object a0, Object a1) {
        return null;
    }
}
