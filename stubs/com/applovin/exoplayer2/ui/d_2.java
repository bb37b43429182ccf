// Stand-in for AppLovin SDK internals: com.applovin.exoplayer2.ui.d_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.exoplayer2.ui;

public class d_2 {
    public void a() {
    }
    public static void u(Object a0) {
    }
}
