/*
 * Holds what RemoteConfigInitializer needs: the manager singleton, settings whose defaults seed
 * ConfigStorage, and an ApplicationHolder whose modules receive lifecycle calls; callback may be
 * null.
 */
package app.remoteconfig;

import app.lifecycle.ApplicationHolder;

public final class RemoteConfigComponents implements RemoteConfigComponents2 {
    public final RemoteConfigManager2 remoteConfig;

    public final ConfigSettings settings;

    public final AppComponent callback;

    public RemoteConfigComponents(RemoteConfigManager2 remoteConfig, ConfigSettings settings, ApplicationHolder callback) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
        this.callback = callback;
    }
}
