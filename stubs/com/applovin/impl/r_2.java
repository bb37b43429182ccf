// Stand-in for AppLovin SDK internals: com.applovin.impl.r_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class r_2 {
    public interface b_2 {
        void a(android.app.Activity activity);
    }
}
