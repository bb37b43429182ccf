/*
 * Provides one shared settings manager per process, holding a settings listener and a hash map
 * cache, and creates it lazily on first access.
 */
package settings;

import java.util.HashMap;

import app.log.TagLogger;

public final class SettingsManager {

    public static final TagLogger log = new TagLogger(TagLogger.decodeString(""));

    public static SettingsManager instance = null;
    public SettingsListener listener;
    public final HashMap cache = new HashMap();

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }
}
