package frc.store;

import org.json.JSONObject;

/** One set of remote-config values (the active or the default set). */
public final class ConfigSnapshot {
    public final JSONObject values;

    public ConfigSnapshot(JSONObject values) {
        this.values = values == null ? new JSONObject() : values;
    }
}
