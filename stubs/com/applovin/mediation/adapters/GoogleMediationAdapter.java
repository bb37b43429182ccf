// Stand-in for AppLovin Google mediation adapter: com.applovin.mediation.adapters.GoogleMediationAdapter (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.mediation.adapters;

public class GoogleMediationAdapter {
    public static void b(Object a0, Object a1, Object a2, Object a3) {
    }
    public static void g(Object a0, Object a1, Object a2, Object a3) {
    }
}
