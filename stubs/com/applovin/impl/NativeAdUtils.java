// Stand-in for AppLovin SDK internals: com.applovin.impl.NativeAdUtils (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class NativeAdUtils {
    public static void notifyLoadFailed(Object a0, Object a1) {
    }
}
