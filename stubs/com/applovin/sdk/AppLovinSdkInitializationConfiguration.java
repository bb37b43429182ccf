// Stand-in for AppLovin SDK: com.applovin.sdk.AppLovinSdkInitializationConfiguration (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.sdk;

public class AppLovinSdkInitializationConfiguration {
}
