// Stand-in for AppLovin SDK: com.applovin.sdk.AppLovinAdDisplayListener (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
}
