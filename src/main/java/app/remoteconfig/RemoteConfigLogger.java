/*
 * Shared logger for RemoteConfigInitializer, tagged with a fixed provider name.
 */
package app.remoteconfig;

import app.log.TagLogger;

public final class RemoteConfigLogger {
    public static final TagLogger logger = new TagLogger("FirebaseRemoteConfigProvider");
}
