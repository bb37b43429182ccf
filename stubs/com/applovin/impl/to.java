// Stand-in for AppLovin SDK internals: com.applovin.impl.to (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl;

public class to {
}
