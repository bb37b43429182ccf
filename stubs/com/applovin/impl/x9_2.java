// Stand-in for AppLovin SDK internals: com.applovin.impl.x9_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class x9_2 {
    public static void F(Object a0) {
    }
}
