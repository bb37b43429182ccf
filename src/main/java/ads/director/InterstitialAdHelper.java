/*
 * Decides whether and how to show an interstitial ad for a named scene. tryShowAd first asks
 * AdsManager whether the scene may show an ad and whether one is ready, and if either check fails
 * it reports failure and close at once. Otherwise it reads a per-scene boolean map from remote
 * config, falling back to a global flag, to choose between two paths. One shows a non-cancelable
 * preparing dialog and posts a task one second later; the other calls showAd straight away. showAd
 * hands the request to AdsManager and relays its listener events to the caller's callback.
 */
package ads.director;

import app.log.TagLogger;
import app.remoteconfig.ConfigKey;
import app.remoteconfig.ConfigStorage;
import app.remoteconfig.JsonObjectWrapper;
import app.remoteconfig.RemoteConfigBase;
import app.remoteconfig.RemoteConfigManager2;
import com.velvotra.core.AdsManager;
import app.adtype.AdType;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Shows interstitial ads.
 * 1. Adds a delay before showing the ad
 * 2. Preparing ads Dialog
 */
public final class InterstitialAdHelper {

    public static final TagLogger logger = new TagLogger("InterstitialAdHelper");

    /**
     * Delay in milliseconds before the posted task runs on the preparing-dialog path; 1000 means
     * one second.
     */
    public static final long showDelayMillis = 1000L;


    /**
     * Each outcome ends in one of three paths: immediate failure then close when no ad may show,
     * the delayed task when the preparing dialog is chosen, or showAd's listener otherwise.
     */
    public static void tryShowAd(@NonNull final FragmentActivity activity,
                                 @NonNull final String adScene,
                                 @NonNull final InterstitialCallback callback) {

        logger.debug("Try to show interstitial, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName());
        // Both checks must pass, so a scene that is allowed an ad but has none ready still takes
        // the failure branch.
        if (AdsManager.getInstance().shouldShowAd(AdType.Interstitial, adScene) && AdsManager.getInstance().isAdReady()) {
            final AdSceneHolder sceneHolder = new DefaultAdSceneHolder(adScene);

            logger.debug("Show enter interstitial ads: " + adScene + ", activity: " + activity.getClass().getSimpleName());
            boolean shouldShow = false;
            boolean hasSceneConfig = false;

            // Read the per-scene boolean map from remote config
            RemoteConfigBase remoteConfig = RemoteConfigManager2.getInstance();
            ConfigKey configKey = new ConfigKey();
            Boolean defaultValue = Boolean.FALSE;
            Map<String, Object> configMap = null;
            // When remote config isn't ready, configMap stays null, so the per-scene lookup is
            // skipped and the global flag below decides.
            if (!remoteConfig.ready) {
                RemoteConfigBase.logger.warn("getBooleanMap. RemoteConfigController is not ready, return default. Key: " + configKey, null);
            } else {
                JsonObjectWrapper jsonObject = remoteConfig.getJsonObject(configKey);
                if (jsonObject != null) {
                    HashMap<String, Object> values = new HashMap<>();
                    // Each key of the JSON object is converted by the branch matching
                    // defaultValue's type. Since defaultValue is Boolean.FALSE, values go through
                    // storage.parseBoolean with false as fallback, e.g. {"home":"true"} becomes
                    // home -> true.
                    Iterator<String> keys = jsonObject.json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        try {
                            String rawValue = jsonObject.getString(key, null);
                            // A key with no string value is skipped, leaving that scene absent so
                            // the global flag applies to it.
                            if (rawValue == null) {
                                continue;
                            }
                            if ((Object) defaultValue instanceof String) {
                                values.put(key, remoteConfig.storage.parseString(rawValue, null));
                                continue;
                            }
                            // Empty or unparsable numbers become -1, then storage.parseLong gets a
                            // second try; only results of zero or more are stored, so a key
                            // holding "-5" is absent unless parseLong yields a non-negative value.
                            if ((Object) defaultValue instanceof Long) {
                                ConfigStorage parser = remoteConfig.storage;
                                long longValue;
                                if (!parser.isEmptyValue(rawValue)) {
                                    String resolved = parser.resolve(rawValue.trim());
                                    try {
                                        longValue = Long.parseLong(resolved);
                                    } catch (NumberFormatException e) {
                                        ConfigStorage.logger.error(null, e);
                                        longValue = -1L;
                                    }
                                } else {
                                    longValue = -1L;
                                }
                                if (longValue >= 0L) {
                                    values.put(key, longValue);
                                    continue;
                                }
                                long parsedLong = remoteConfig.storage.parseLong(-1L, rawValue);
                                if (parsedLong >= 0L) {
                                    values.put(key, parsedLong);
                                }
                                continue;
                            }
                            if (defaultValue instanceof Boolean) {
                                values.put(key, remoteConfig.storage.parseBoolean(rawValue, false));
                                continue;
                            }
                            // Unlike the Long branch, empty or unparsable text is stored as 0.0
                            // rather than left out.
                            if ((Object) defaultValue instanceof Double) {
                                ConfigStorage parser = remoteConfig.storage;
                                double doubleValue;
                                if (!parser.isEmptyValue(rawValue)) {
                                    String resolved = parser.resolve(rawValue.trim());
                                    try {
                                        doubleValue = Double.parseDouble(resolved);
                                    } catch (NumberFormatException e) {
                                        ConfigStorage.logger.error(null, e);
                                        doubleValue = 0.0;
                                    }
                                } else {
                                    doubleValue = 0.0;
                                }
                                values.put(key, doubleValue);
                                continue;
                            }
                            RemoteConfigBase.logger.error("getMap only supports Long, Boolean, Double and String", null);
                        } catch (ClassCastException e) {
                            RemoteConfigBase.logger.error(null, e);
                        }
                    }
                    configMap = values;
                }
            }
            // A scene counts as configured only when its key is present with a non-null value;
            // e.g. map {home=true} gives shouldShow true for "home", while "exit" falls through to
            // the global flag.
            if (configMap != null && configMap.containsKey(adScene)) {
                Boolean boolConfig = (Boolean) configMap.get(adScene);
                if (boolConfig != null) {
                    shouldShow = boolConfig.booleanValue();
                    hasSceneConfig = true;
                }
            }

            if (!hasSceneConfig) {
                // if not find scene config, use def config.
                shouldShow = RemoteConfigManager2.getInstance().getBooleanWithDefault("ads", "ShowLoadingBeforeOpenInterstitialAd", false);
            }

            if (shouldShow) {
                // RESUMED is the highest lifecycle state, so the dialog appears only while the
                // activity is resumed; the delayed task below is posted either way.
                if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                    logger.debug("Activity resumed, show progress, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName());
                    logger.debug("show progress dialog, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName());
                    PreparingAdsDialog dialog = new PreparingAdsDialog();
                    dialog.setCancelable(false);
                    dialog.showNamed(activity, "preparing_ads_dialog");
                } else {
                    logger.debug("Activity not resumed, cancel show progress, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName());
                }

                // new Handler() binds to the calling thread's Looper, so tryShowAd must run on a
                // thread that has one; the task receives the activity, scene holder, callback and
                // scene.
                Handler handler = new Handler();
                handler.postDelayed(new MultiTaskRunnable(activity, sceneHolder, callback, adScene, 0), showDelayMillis);
            } else {
                showAd(activity, adScene, callback);
            }
        } else {
            logger.debug("Should not show or Interstitial not ready");
            // Failure here is followed by onClosed, the same pair showAd's listener reports when
            // AdsManager fails to show.
            callback.onFailedToShow();
            callback.onClosed();
        }
    }

    /**
     * The callback may be null, so each relayed event checks it first; onFailedToShow and
     * onAdShowed also send onClosed, while onDismissed does not.
     */
    public static void showAd(final FragmentActivity activity, @NonNull final String adScene, @Nullable final InterstitialCallback callback) {
        logger.debug("doShowAd, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName());
        AdsManager.getInstance().showInterstitialAd(activity, adScene, new AdsManager.AppOpenAdListener() {
            @Override
            public final void onDismissed() {
                if (callback != null) {
                    callback.onDismissed();
                }
            }

            @Override
            public final void onFailedToShow() {
                logger.error("onAdFailedToShow", null);
                if (callback != null) {
                    callback.onFailedToShow();
                    callback.onClosed();
                }
            }

            @Override
            public final void onAdShowed() {
                if (callback != null) {
                    callback.onShowed();
                    callback.onClosed();
                }
            }
        });
    }

    /**
     * Marker type with no members; DefaultAdSceneHolder is the implementation handed to the
     * delayed task.
     */
    public interface AdSceneHolder {
    }

    /** The scene an interstitial is being prepared for, while its "preparing ads" dialog shows. */
    public static final class DefaultAdSceneHolder implements AdSceneHolder {
        public final String adScene;

        public DefaultAdSceneHolder(String adScene) {
            this.adScene = adScene;
        }
    }

    /**
     * Every method defaults to a no-op, so callers override only the events they care about.
     */
    public interface InterstitialCallback {
        default void onShowed() {
        }

        default void onFailedToShow() {
        }

        default void onDismissed() {
        }

        default void onClosed() {
        }
    }
}
