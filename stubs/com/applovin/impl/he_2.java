// Stand-in for AppLovin SDK internals: com.applovin.impl.he_2 (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class he_2 {
}
