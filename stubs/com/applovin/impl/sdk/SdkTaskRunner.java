// Stand-in for AppLovin SDK internals: com.applovin.impl.sdk.SdkTaskRunner (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.sdk;

public class SdkTaskRunner {
    public static void runScheduledTask(Object task) {
    }
}
