// Stand-in for Firebase Remote Config internal: the fetched (primary) and activated (secondary) config caches and the executor activation runs on.
package configstore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

import frc.store.ConfigSnapshot;

public class ConfigStore {
    /** One cached config; get() hands it over as a finished task. */
    public static class CacheClient {
        private ConfigSnapshot snapshot;

        public synchronized Task<ConfigSnapshot> get() {
            return Tasks.forResult(snapshot);
        }

        public synchronized void put(ConfigSnapshot snapshot) {
            this.snapshot = snapshot;
        }
    }

    public final CacheClient primaryCache = new CacheClient();
    public final CacheClient secondaryCache = new CacheClient();
    public final Executor executor;

    public ConfigStore(Executor executor) {
        this.executor = executor;
    }
}
