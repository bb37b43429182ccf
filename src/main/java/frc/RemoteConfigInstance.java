package frc;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import frc.store.ConfigCache;
import frc.store.ConfigSnapshot;
import frc.store.ParameterHandler;

/**
 * The remote-config instance: the defaults and the activated values. No config server can be
 * reached here, so a fetch activates nothing new and reports false.
 */
public final class RemoteConfigInstance {
    /** The application context: the defaults XML is read from its resources. */
    public final Context context;
    /** Runs the set-up work (settings) on the calling thread. */
    public final Executor executor = Runnable::run;
    public long fetchTimeoutInSeconds = 60L;
    public long minimumFetchIntervalInSeconds = 12L * 60L * 60L;
    public final ConfigCache activeCache = new ConfigCache();
    public final ConfigCache defaultCache = new ConfigCache();
    public final ConfigCache fetchedCache = new ConfigCache();
    public final ParameterHandler handler = new ParameterHandler(this.activeCache, this.defaultCache);

    public RemoteConfigInstance(Context context) {
        this.context = context;
    }

    /** Stores the fetch settings; a fetch reaches no server here, so they only describe it. */
    public Void setConfigSettings(long fetchTimeoutInSeconds, long minimumFetchIntervalInSeconds) {
        this.fetchTimeoutInSeconds = fetchTimeoutInSeconds;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
        return null;
    }

    public void setDefaults(Map<String, String> defaults) {
        this.defaultCache.put(new ConfigSnapshot(new JSONObject(defaults)));
    }

    /** Moves fetched values to the active set; true when there was something new to activate. */
    public Task<Boolean> activate() {
        ConfigSnapshot fetched = this.fetchedCache.getSnapshot();
        if (fetched == null || fetched == this.activeCache.getSnapshot()) {
            return Tasks.forResult(false);
        }
        this.activeCache.put(fetched);
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        return activate();
    }

    public String getString(String key) {
        return this.handler.getValue(key).asString();
    }
}
