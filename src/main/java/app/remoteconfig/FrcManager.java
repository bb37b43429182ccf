/*
 * Static entry point around a single RemoteConfigInstance. Reads are allowed only once isFrcReady
 * sees both the instance and the ready flag set. getBooleanValue tests whether a key is present,
 * reading cache fields through reflection, and getLong uses it to skip absent keys before reading
 * the active snapshot and then the defaults. A key of the form "test_" plus the name wins in
 * debuggable builds. notifyFrcReady runs the callback's initialize on its first call and, on later
 * calls flagged as refreshes, runs refresh only when a refresh marker read through getLong has
 * changed. fetchAndActivate pairs a background thread with FetchCompleteListener through a latch.
 */
package app.remoteconfig;

import android.annotation.SuppressLint;

import androidx.activity.k_2;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.DateFormatter;
import app.log.AppHolder;
import app.log.TagLogger;
import util.StringUtils;
import app.ui.LogHelper;
import frc.RemoteConfigInstance;
import frc.store.ConfigCache;
import frc.store.ConfigSnapshot;
import frc.store.ParameterHandler;

public final class FrcManager {
    public static final TagLogger log = new TagLogger(TagLogger.decodeString(""));

    /**
     * Always cast to RemoteConfigInitializer when invoked, so any callback assigned here must be
     * one; when it is null, the notifications are skipped.
     */
    public static FrcCallback callback;

    @SuppressLint("StaticFieldLeak")
    public static RemoteConfigInstance frc;

    /**
     * Together with a non-null frc, this gates every read in this class.
     */
    public static volatile boolean ready;

    /**
     * Last refresh marker value that triggered a refresh callback; zero means none has been
     * recorded yet.
     */
    public static volatile long lastRefreshTime;

    /**
     * Flipped once by notifyFrcReady so that initialize runs at most once through that path.
     */
    public static boolean readyNotified;

    public static boolean refreshing;

    static {
        ready = false;
        lastRefreshTime = 0L;
        readyNotified = false;
        refreshing = false;
    }

    /** Reports whether {@code key} is present in one of the config caches read via reflection. */
    public static boolean getBooleanValue(String key) {
        boolean frcReady = isFrcReady();
        TagLogger logger = log;
        boolean found = false;
        // When not ready, an error is logged and false is returned without touching any cache.
        if (!frcReady) {
            LogHelper.logError("Frc is not ready. Key:", key, logger);
            return false;
        } else {
            boolean has;
            try {
                // Reads a declared cache field of RemoteConfigInstance through reflection; its
                // value may be null, in which case this check is skipped.
                Field field = RemoteConfigInstance.class.getDeclaredField("");
                field.setAccessible(true);
                ConfigCache cache = (ConfigCache) field.get(frc);
                if (cache != null) {
                    ConfigSnapshot snapshot = cache.getSnapshot();
                    JSONObject values;
                    // A missing snapshot or a missing values object counts as the key being
                    // absent, not as an error.
                    if (snapshot != null && (values = snapshot.values) != null) {
                        has = values.has(key);
                    } else {
                        has = false;
                    }

                    if (has) {
                        return true;
                    }
                }

                // A second reflective lookup gives the key another chance when the first check
                // fails.
                field = RemoteConfigInstance.class.getDeclaredField("");
                field.setAccessible(true);
                ConfigCache secondCache = (ConfigCache) field.get(frc);
                if (secondCache != null) {
                    ConfigSnapshot snapshot = secondCache.getSnapshot();
                    JSONObject values;
                    if (snapshot != null && (values = snapshot.values) != null) {
                        has = values.has(key);
                    } else {
                        has = false;
                    }

                    if (has) {
                        return true;
                    }
                }

                // Reached only when neither lookup found the key, so the result is false.
                has = found;
            } catch (NoSuchFieldException error) {
                logger.error(null, error);
                // When reflection fails, presence falls back to the handler's view: any nonzero
                // source for the key counts as present.
                return frc.handler.getValue(key).source != 0;
            } catch (IllegalAccessException error) {
                logger.error(null, error);
                return frc.handler.getValue(key).source != 0;
            }

            return has;
        }
    }

    /**
     * Starts a background thread holding a one-count latch and registers a listener on the fetch
     * task that counts the same latch down when the task completes, whatever the result.
     */
    public static void fetchAndActivate() {
        log.debug("firebaseRemoteFetchAndActivate");
        CountDownLatch latch = new CountDownLatch(1);
        (new Thread(new k_2(latch, 11))).start();
        frc.fetchAndActivate().addOnCompleteListener(new FetchCompleteListener(latch));
    }

    /**
     * Returns 0 when the instance is not ready, when the key is absent, or when neither the active
     * nor the default snapshot holds a long for it, so a stored 0 cannot be told apart from a
     * missing key.
     */
    public static long getLong(String key) {
        boolean frcReady = isFrcReady();
        long result = 0L;
        if (!frcReady) {
            String message = StringUtils.concat("Frc is not ready. Key:", key);
            log.debug(message);
            return 0L;
        }
        // In a debuggable build, a present "test_" variant replaces the key for every read below.
        String resolvedKey = resolveTestKey(key);
        if (!getBooleanValue(resolvedKey)) {
            return 0L;
        }
        ParameterHandler handler = frc.handler;
        ConfigCache activeCache = handler.activeCache;
        ConfigSnapshot activeSnapshot = activeCache.getSnapshot();
        Long defaultValue = null;
        Long activeValue;
        if (activeSnapshot != null) {
            try {
                // JSONObject.getLong throws when the key is missing or cannot be read as a number;
                // both cases fall through to the defaults.
                activeValue = activeSnapshot.values.getLong(resolvedKey);
            } catch (JSONException error) {
                activeValue = null;
            }
        } else {
            activeValue = null;
        }
        if (activeValue != null) {
            // A read is reported to the handler only when the active snapshot supplied the value.
            handler.notifyRead(activeCache.getSnapshot(), resolvedKey);
            result = activeValue;
        } else {
            ConfigSnapshot defaultSnapshot = handler.defaultCache.getSnapshot();
            if (defaultSnapshot != null) {
                try {
                    defaultValue = defaultSnapshot.values.getLong(resolvedKey);
                } catch (JSONException error) {
                    // No default value for this key.
                }
            }
            if (defaultValue != null) {
                result = defaultValue;
            } else {
                // Logged as missing when the defaults also lack it; result keeps its initial 0.
                ParameterHandler.logMissing(resolvedKey, "Long");
            }
        }
        return result;
    }

    /** In debuggable builds a "test_" prefixed key overrides the regular one when present. */
    public static String resolveTestKey(String key) {
        String resolved;
        if (DateFormatter.isDebuggable(AppHolder.application)) {
            resolved = StringUtils.concat("test_", key);
            // Presence is checked through getBooleanValue, so when frc is not ready the plain key
            // is always used.
            if (getBooleanValue(resolved)) {
                return resolved;
            }
        }

        resolved = key;
        return resolved;
    }

    /**
     * Both conditions are required: an instance assigned before the ready flag is set still
     * reports false.
     */
    public static boolean isFrcReady() {
        boolean frcReady;
        if (frc != null && ready) {
            frcReady = true;
        } else {
            frcReady = false;
        }

        return frcReady;
    }

    /**
     * The first call runs initialize whatever the argument is. Later calls do nothing unless
     * refreshed is true.
     */
    public static void notifyFrcReady(boolean refreshed) {
        long refreshTime;
        if (!readyNotified) {
            log.debug("OnReady callback hasn't called. Call onReady callback");
            FrcCallback readyCallback = callback;
            if (readyCallback != null) {
                ((RemoteConfigInitializer) readyCallback).initialize();
            }

            readyNotified = true;
        } else if (refreshed) {
            // The class lock keeps two refresh notifications from comparing and updating
            // lastRefreshTime at the same time.
            synchronized (FrcManager.class) {
                TagLogger logger = log;
                StringBuilder message = new StringBuilder("==> onFrcRefreshed");
                logger.debug(message.toString());
                refreshTime = getLong("");
                // Example: with lastRefreshTime 100, a new value of 100 is skipped and 120
                // triggers refresh and stores 120. If getLong keeps returning 0, the stored value
                // stays 0 and every refresh fires.
                if (lastRefreshTime <= 0L || lastRefreshTime != refreshTime) {
                    lastRefreshTime = refreshTime;
                    FrcCallback refreshCallback = callback;
                    if (refreshCallback != null) {
                        ((RemoteConfigInitializer) refreshCallback).refresh();
                    }
                }
            }
        }

    }

    /**
     * Declares no methods; FrcManager casts instances to RemoteConfigInitializer to call
     * initialize and refresh.
     */
    public interface FrcCallback {
    }
}
