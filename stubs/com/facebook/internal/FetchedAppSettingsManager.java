// Stand-in for the Facebook SDK's FetchedAppSettingsManager: no settings are fetched from a server.
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    private FetchedAppSettingsManager() {
    }

    /** The settings of an app: none, as nothing is fetched. */
    public static FetchedAppSettings queryAppSettings(String applicationId, boolean forceRequery) {
        return null;
    }
}
