/*
 * Backs a ConfigResolver with the manager's FrcClient, passing hasKey to the client's c and
 * optJsonArray to its g. The client is read on each call, so a replaced client is picked up.
 */
package app.remoteconfig;

import org.json.JSONArray;

public final class RemoteConfigAdapter implements ConfigResolver.JsonSource {
    public final RemoteConfigBase config;

    public RemoteConfigAdapter(RemoteConfigManager2 config) {
        this.config = config;
    }

    @Override
    public final boolean hasKey(String key) {
        // Requires frcClient to be set first; RemoteConfigInitializer.initialize assigns it before
        // creating this adapter.
        return this.config.frcClient.c(key);
    }

    @Override
    public final JSONArray optJsonArray(String key) {
        return this.config.frcClient.g(key);
    }
}
