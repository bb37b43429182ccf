// Stand-in for AppLovin SDK internals: com.applovin.impl.mediation.MediationCallbacks (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.mediation;

public class MediationCallbacks {
    public static void runCallback(Object a0, Object a1) {
    }
    public static void attachAdView(Object a0, Object a1, Object a2, Object a3) {
    }
}
