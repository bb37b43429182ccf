// Stand-in for AppLovin SDK internals: com.applovin.impl.m6_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class m6_2 {
    public static class f_2 {
        public static com.applovin.impl.o2_2 b(android.os.Bundle bundle) {
            return null;
        }
    }
}
