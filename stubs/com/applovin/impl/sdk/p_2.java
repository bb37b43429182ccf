// Stand-in for AppLovin SDK internals: com.applovin.impl.sdk.p_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.sdk;

public class p_2 {
    public void d(String tag, String message) {
    }
}
