// Stand-in for AppLovin SDK internals: com.applovin.impl.WebViewLoader (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class WebViewLoader {
    public static void loadWebView(Object a0, Object a1) {
    }
}
