// Stand-in for AppLovin SDK internals: com.applovin.impl.WebViewHelper (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class WebViewHelper {
    public static void loadContent(Object a0, Object a1) {
    }
}
