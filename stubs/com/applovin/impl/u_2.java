// Stand-in for AppLovin SDK internals: com.applovin.impl.u_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class u_2 {
    public static o2_2 b(android.os.Bundle bundle) {
        return null;
    }

    public static class a_2 {
        public static o2_2 b(android.os.Bundle bundle) {
            return null;
        }
    }
}
