// Stand-in for AppLovin MAX SDK: com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void b(Object a0) {
    }
}
