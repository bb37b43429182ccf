// Stand-in for AppLovin SDK internals: com.applovin.impl.o2_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class o2_2 {
    public interface a_2 {
        o2_2 a(android.os.Bundle bundle);
    }
}
