// Stand-in for AppLovin SDK internals: com.applovin.impl.qr (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class qr {
    public static void b(Object a0, Object a1) {
    }
}
