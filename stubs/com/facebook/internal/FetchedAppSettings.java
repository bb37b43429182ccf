// Stand-in for the Facebook SDK's FetchedAppSettings.
package com.facebook.internal;

public class FetchedAppSettings {
    public final String appId;

    public FetchedAppSettings(String appId) {
        this.appId = appId;
    }
}
