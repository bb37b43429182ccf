// Stand-in for AppLovin SDK internals: com.applovin.impl.sdk.SdkStats (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.sdk;

public class SdkStats {
    public static void trackStats(Object a0, Object a1) {
    }
}
