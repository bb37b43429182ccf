// Stand-in for AppLovin SDK internals: com.applovin.impl.y4_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class y4_2 {
    public static void f(Object a0) {
    }
}
