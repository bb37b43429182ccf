/*
 * A RemoteConfigManager2 listener adapter that only stores the UpdateController it was given.
 */
package app.update;

import app.remoteconfig.RemoteConfigManager2;

public final class ConfigFetchCallback extends RemoteConfigManager2.ListenerAdapter {
    public final UpdateController controller;

    public ConfigFetchCallback(UpdateController controller) {
        this.controller = controller;
    }
}
