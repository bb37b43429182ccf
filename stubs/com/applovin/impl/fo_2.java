// Stand-in for AppLovin SDK internals: com.applovin.impl.fo_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class fo_2 {
    public static class d_2 {
        public static com.applovin.impl.o2_2 b(android.os.Bundle bundle) {
            return null;
        }
    }
}
