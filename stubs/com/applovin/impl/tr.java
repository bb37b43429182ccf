// Stand-in for AppLovin SDK internals: com.applovin.impl.tr (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class tr {
    public static void b(Object a0) {
    }
}
