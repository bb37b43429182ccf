// Stand-in for AppLovin SDK internals: com.applovin.exoplayer2.ui.b_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.exoplayer2.ui;

public class b_2 {
    public static void b(Object a0) {
    }
}
