/*
 * Index-based reads over a JSONArray from remote config. String items are expanded through the
 * reader's ConfigStorage, and object items are wrapped as JsonObjectWrapper with the same reader.
 * size, get and getObject delegate to length, getString and getJsonObject.
 */
package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

/** A JSON array from remote config; string items get placeholders replaced. */
public final class JsonArrayWrapper {
    public final JSONArray array;
    public final RemoteConfigValueReader reader;

    public JsonArrayWrapper(JSONArray array, RemoteConfigValueReader reader) {
        this.array = array;
        this.reader = reader;
    }

    public int length() {
        // A null array reports length 0, but getString and getJsonObject need a non-null array.
        return this.array == null ? 0 : this.array.length();
    }

    public int size() {
        return length();
    }

    public String getString(int index) {
        String value = this.array.optString(index, null);
        // Without a reader the item is returned as stored. With one, a null item stays null
        // because getString passes null through to its null default.
        return this.reader == null ? value : this.reader.storage.getString(value, null);
    }

    public String get(int index) {
        return getString(index);
    }

    public JsonObjectWrapper getJsonObject(int index) {
        JSONObject json = this.array.optJSONObject(index);
        return json == null ? null : new JsonObjectWrapper(this.reader, json);
    }

    public JsonObjectWrapper getObject(int index) {
        return getJsonObject(index);
    }
}
