// Stand-in for AppLovin SDK internals: com.applovin.impl.mediation.MediationServiceImpl (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.mediation;

public class MediationServiceImpl {
    public static void b(Object a0, Object a1, Object a2, Object a3) {
    }
}
