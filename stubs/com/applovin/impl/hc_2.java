// Stand-in for AppLovin SDK internals: com.applovin.impl.hc_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class hc_2 {
    public interface a_2 {
        void a(Object result);
    }

    public interface b_2 {
        void a(Object result, com.applovin.impl.b9_2 extra);
    }
}
