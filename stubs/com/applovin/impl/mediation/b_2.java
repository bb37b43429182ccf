// Stand-in for AppLovin SDK internals: com.applovin.impl.mediation.b_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.mediation;

public class b_2 {
    public static void a(Object a0, Object a1) {
    }
}
