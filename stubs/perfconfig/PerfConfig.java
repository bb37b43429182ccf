// Stand-in for Firebase Performance internal: its config, read from remote config with a device cache.
package perfconfig;

import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.HashMap;
import java.util.Map;

import perfutil.OptionalValue;

public final class PerfConfig {
    private static PerfConfig instance;

    public final RemoteConfigManager remoteConfig = new RemoteConfigManager();
    public final DeviceCache deviceCache = new DeviceCache();

    public static synchronized PerfConfig getInstance() {
        if (instance == null) {
            instance = new PerfConfig();
        }
        return instance;
    }

    /** The cached value of the flag, absent when none was stored. */
    public OptionalValue<String> lookup(LogSourceFlag flag) {
        return OptionalValue.of(deviceCache.getValue(flag.key));
    }

    /** Values kept on the device between reads (in this process here). */
    public static final class DeviceCache {
        private final Map<String, String> values = new HashMap<>();

        public synchronized void setValue(String key, String value) {
            values.put(key, value);
        }

        public synchronized String getValue(String key) {
            return values.get(key);
        }
    }
}
