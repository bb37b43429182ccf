// Stand-in for AppLovin SDK internals: com.applovin.impl.s0_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class s0_2 {
    public static class a_2 {
    }
}
