/*
 * Lets a ConfigResolver read keys and arrays from one plain JSONObject; RemoteConfigValueReader
 * installs a fresh instance on each lookup.
 */
package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonConfigSource implements ConfigResolver.JsonSource {
    public final JSONObject json;

    public JsonConfigSource(JSONObject json) {
        this.json = json;
    }

    @Override
    public final boolean hasKey(String key) {
        return this.json.has(key);
    }

    @Override
    public final JSONArray optJsonArray(String key) {
        // org.json returns null here when the key is missing or its value is not an array.
        return this.json.optJSONArray(key);
    }
}
