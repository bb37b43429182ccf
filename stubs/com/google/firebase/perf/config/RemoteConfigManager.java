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
}
