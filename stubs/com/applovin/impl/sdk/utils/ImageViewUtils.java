// Stand-in for AppLovin SDK internals: com.applovin.impl.sdk.utils.ImageViewUtils (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.sdk.utils;

public class ImageViewUtils {
    public static void b(Object a0, Object a1) {
    }
    public static void c(Object a0, Object a1) {
    }
    public static void f(Object a0, Object a1) {
    }
}
