// Stand-in for AppLovin SDK internals: com.applovin.impl.sdk.TimeTracker (a plain stand-in; with no ad service here these paths are never reached).
package com.applovin.impl.sdk;

public class TimeTracker {
    public static void recordTime(Object a0, Object a1) {
    }
}
