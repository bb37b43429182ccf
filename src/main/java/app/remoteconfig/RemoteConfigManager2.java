/*
 * Lazily created singleton over RemoteConfigBase. It keeps the listeners notified on ready and on
 * refresh, and pushes an event whitelist or blacklist from config into AnalyticsManager.
 */
package app.remoteconfig;

import java.util.ArrayList;
import java.util.HashSet;

import analytics.tracker.AnalyticsManager;
import app.update.ConfigFetchCallback;

public final class RemoteConfigManager2 extends RemoteConfigBase {
    public static volatile RemoteConfigManager2 instance;

    public final ArrayList<Listener> listeners = new ArrayList<>();

    /**
     * The manager argument is not read; the singleton is queried instead. A whitelist takes
     * precedence and the blacklist is checked only when it is absent. If neither exists,
     * AnalyticsManager keeps its previous sets.
     */
    public static void applyEventFilters(RemoteConfigManager2 manager) {
        RemoteConfigManager2 config = getInstance();
        JsonArrayWrapper whitelist = config.getJsonArray(config.createKey("com_EventWhitelist"));
        int index = 0;
        if (whitelist != null) {
            HashSet<String> events = new HashSet<>();
            int size = whitelist.size();

            while (index < size) {
                events.add(whitelist.getString(index));
                ++index;
            }

            AnalyticsManager.getInstance().whitelist = events;
        } else {
            RemoteConfigManager2 blacklistConfig = getInstance();
            JsonArrayWrapper blacklist = blacklistConfig.getJsonArray(blacklistConfig.createKey("com_EventBlacklist"));
            if (blacklist != null) {
                HashSet<String> events = new HashSet<>();
                int size = blacklist.size();

                for (; index < size; ++index) {
                    events.add(blacklist.getString(index));
                }

                AnalyticsManager.getInstance().blacklist = events;
            }
        }

    }

    public static ConfigReaderBase getConfigReader() {
        return getInstance();
    }

    /**
     * Double-checked locking: the volatile field makes the second null check under the class lock
     * see an instance created by another thread.
     */
    public static RemoteConfigManager2 getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager2.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager2();
                }
            }
        }

        return instance;
    }

    /**
     * Both callbacks reload the latest version info, so a subclass must also be a
     * ConfigFetchCallback or the cast fails.
     */
    public abstract static class ListenerAdapter implements RemoteConfigManager2.Listener {
        @Override
        public final void onReady() {
            ((ConfigFetchCallback) this).controller.loadLatestVersionInfo();
        }

        @Override
        public final void onRefreshed() {
            ((ConfigFetchCallback) this).controller.loadLatestVersionInfo();
        }
    }

    /**
     * Called by RemoteConfigInitializer after ready is set (onReady) and after each applied
     * refresh (onRefreshed).
     */
    public interface Listener {
        void onReady();

        void onRefreshed();
    }
}
