// Stand-in for AppLovin SDK internals: com.applovin.impl.ec_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class ec_2 {
    public interface a_2 {
        void a(com.applovin.impl.lb_2 item, com.applovin.impl.dc_2 data);
    }
}
