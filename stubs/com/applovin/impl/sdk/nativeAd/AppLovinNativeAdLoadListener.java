// Stand-in for AppLovin SDK internals: com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.sdk.nativeAd;

public interface AppLovinNativeAdLoadListener {
}
