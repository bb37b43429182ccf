// Stand-in for AppLovin SDK internals: com.applovin.mediation.adapters.AppLovinAdapterAdViewListener (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.mediation.adapters;

public class AppLovinAdapterAdViewListener {
    public static void a(Object a0, Object a1) {
    }
}
