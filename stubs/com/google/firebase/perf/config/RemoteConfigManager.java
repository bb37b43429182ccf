// Stand-in for Firebase Performance's remote-config reader: there is no remote config here, so fetch outcomes are not kept.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    /** Fetch succeeded with the given activation result. */
    public static void a(RemoteConfigManager manager, Boolean activated) {
    }

    /** Fetch failed. */
    public static void b(RemoteConfigManager manager, Exception error) {
    }

    /** A remote value, or the default when none was fetched (there is no remote config here). */
    public Long getRemoteConfigValueOrDefault(String key, long defaultValue) {
        return defaultValue;
    }
}
