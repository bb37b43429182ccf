// Stand-in for AppLovin SDK: com.applovin.sdk.AppLovinAd (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.sdk;

public interface AppLovinAd {
}
