// Stand-in for AppLovin SDK internals: com.applovin.impl.xq (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class xq {
    public static o2_2 b(android.os.Bundle bundle) {
        return null;
    }
}
