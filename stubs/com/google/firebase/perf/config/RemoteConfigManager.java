// Stand-in for Firebase Performance's remote-config reader: keeps the last fetch outcome in memory.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    public volatile Boolean lastFetchActivated;
    public volatile Exception lastFetchError;

    /** Fetch succeeded with the given activation result. */
    public static void a(RemoteConfigManager manager, Boolean activated) {
        manager.lastFetchActivated = activated;
    }

    /** Fetch failed. */
    public static void b(RemoteConfigManager manager, Exception error) {
        manager.lastFetchError = error;
    }

    /** A remote value, or the default when none was fetched (there is no remote config here). */
    public Long getRemoteConfigValueOrDefault(String key, long defaultValue) {
        return defaultValue;
    }
}
