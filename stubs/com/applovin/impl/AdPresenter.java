// Stand-in for AppLovin SDK internals: com.applovin.impl.AdPresenter (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class AdPresenter {
    public static void showAd(Object a0, Object a1, Object a2, Object a3) {
    }
}
