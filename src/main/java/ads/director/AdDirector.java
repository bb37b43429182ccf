/*
 * Static coordinator for ad decisions, holding the state that the listener, load checker, timer
 * and consent callback all read and write. getAdUnitIds picks a unit-id set by precedence,
 * buildAdConfig turns it into an AdsConfig, and refreshAdConfig swaps that into AdsManager only
 * when the mediation matches and the config changed. shouldShowAd runs a chain of gates: switches,
 * region, license, scene lists, frequency cap and timed intervals. The timed gates read
 * lastInterstitialShownTime, lastAppOpenShownTime and the per-scene maps, which AdEventListener
 * stamps with SystemClock.elapsedRealtime. The scene and app-open lists are filled from remote
 * config by the load and init methods, so a gate sees only what was loaded before it runs.
 */
package ads.director;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.SystemClock;

import com.velvotra.core.AdsManager;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.obmeren.qrcode.main.ui.activity.BackToFrontLandingActivity;

import app.adtype.AdType;

import ads.AdsInitializer;

import app.ads2.AdsConfig;
import app.ads2.ForegroundActivityHolder;
import app.ads2.TaskRunnable;
import app.dispatch.CallbackRouter;
import app.dispatch.MultiTaskRunnable2;
import app.feature.LicenseController;
import app.log.TagLogger;
import app.remoteconfig.JsonObjectWrapper;
import app.remoteconfig.RemoteConfigManager2;
import app.ui.LogHelper;
import app.ui.StateUtils;
import app.util.SystemUtils;

import config.DefaultListener;

import consent.ConsentHelper;

import region.RegionUtil;

import org.json.JSONArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

public final class AdDirector {
    public static Application application;
    /**
     * Read by getAdUnitIds, shouldShowAd and AdLoadChecker, which cast it to
     * AdsInitializer.AppContextHolder, so it must hold that type before those calls.
     */
    public static ConfigHost configHost;
    /**
     * Compared case-insensitively with a new config's mediation in refreshAdConfig; while null,
     * every refresh is refused.
     */
    public static String initMediation;
    public static volatile boolean isInitialized;
    /** The device's advertising id (GAID), once fetched. */
    public static String mediationName;
    /** Set by nothing: onCreate refuses a set-up that already has one. */
    public static Object initCallback;
    /**
     * Set to the RemoteConfigTimer that is running. The timer itself clears this field when it
     * finishes or sees remote config ready.
     */
    public static CountDownTimer timeoutTimer;
    public static final TagLogger logger = new TagLogger("VelvoTraDirector");
    /**
     * Scenes in which shouldShowAd refuses ads unless the "is_all_scene_enabled" preference is on.
     * loadDisabledScenes replaces the whole set.
     */
    public static final HashSet disabledScenes = new HashSet();
    /**
     * Scenes that skip only the global interstitial interval; the per-scene and after-app-open
     * intervals still apply to them.
     */
    public static final HashSet interstitialExcludeScenes = new HashSet();
    /**
     * elapsedRealtime millis of the last interstitial show or close. Zero means none yet, and the
     * global interval check is skipped.
     */
    public static long lastInterstitialShownTime = 0;
    public static long lastAppOpenShownTime = 0;
    /**
     * Scene name to the Long elapsedRealtime of the last interstitial in that scene, written by
     * AdEventListener on show and close.
     */
    public static final HashMap interstitialShowTimeByScene = new HashMap();
    public static final HashMap appOpenShowTimeByScene = new HashMap();
    /**
     * Filled additively by initAppOpenLists from remote config; nothing in this class clears it.
     */
    public static final HashSet appOpenWhitelist = new HashSet();
    public static final HashSet appOpenBlacklist = new HashSet();
    /**
     * Single shared click counter used by AdEventListener.onAdClicked2 to count clicks per
     * impression id.
     */
    public static final InvalidTrafficRecord impressionClickTracker = new InvalidTrafficRecord();
    /**
     * Set when a consent request finishes and ads still can't be requested; cleared once the
     * matching completion event has been sent.
     */
    public static volatile boolean firstConsentPending;
    /**
     * Set when ads can be requested but the consent status is 3; cleared after the update-complete
     * event.
     */
    public static volatile boolean updateConsentPending;

    public interface ConfigHost {
    }

    /**
     * Carries the network name and credential in its message, for example "Network Name: x,
     * Credential: y".
     */
    public static final class CredentialException extends Exception {
        public CredentialException(String networkName, String credential) {
            super(StateUtils.concatStrings("Network Name: ", networkName, ", Credential: ", credential));
        }
    }

    /**
     * Builds the analytics payload for consent events from four UMP reads: can_request_ads,
     * consent_status, is_form_available and privacy_option_status.
     */
    public static HashMap getConsentStatusMap(Activity activity) {
        String status;
        HashMap hashMap = new HashMap();
        hashMap.put("can_request_ads", Boolean.valueOf(UserMessagingPlatform.getConsentInformation(activity).canRequestAds()));
        hashMap.put("consent_status", DefaultListener.consentStatusName(ConsentHelper.getConsentStatus(activity)));
        hashMap.put("is_form_available", Boolean.valueOf(UserMessagingPlatform.getConsentInformation(activity).isConsentFormAvailable()));
        ConsentInformation.PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus = UserMessagingPlatform.getConsentInformation(activity).getPrivacyOptionsRequirementStatus();
        // Maps the UMP enum to text. NOT_REQUIRED becomes "NotRequired", REQUIRED becomes
        // "Required", and any other value becomes "Unknown".
        if (privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED) {
            status = "NotRequired";
        } else {
            status = privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED ? "Required" : "Unknown";
        }
        hashMap.put("privacy_option_status", status);
        return hashMap;
    }

    /**
     * Applies new unit ids at runtime without switching mediation. If initMediation is "admob", a
     * config whose mediation is "AdMob" passes the check, while "max" or a null initMediation only
     * logs a warning.
     */
    public static void refreshAdConfig(AdsUnitIdsConfig adsUnitIdsConfig) {
        String mediation = initMediation;
        TagLogger tagLogger = logger;
        if (mediation != null && mediation.equalsIgnoreCase(adsUnitIdsConfig.mediation)) {
            AdsConfig buildAdConfig = buildAdConfig(adsUnitIdsConfig);
            // Relies on AdsConfig.equals, so an identical config doesn't reset AdsManager; this
            // matters because AdEventListener may call this after every interstitial once the cap
            // is reached.
            if (buildAdConfig.equals(AdsManager.getInstance().adsConfig)) {
                tagLogger.debug("New ads config equals with the old one, no need to refresh");
                return;
            }
            AdsManager.getInstance().setAdsConfig(buildAdConfig);
            tagLogger.debug("Refresh ads config, new config: " + buildAdConfig);
            return;
        }
        tagLogger.warn("Mediation not equals with initMediation, cancel refresh ad config", null);
    }

    /**
     * Copies the unit ids and extras from the input and adds retry, mute and backup-loading
     * settings read from remote config at call time.
     */
    public static AdsConfig buildAdConfig(AdsUnitIdsConfig adsUnitIdsConfig) {
        String interstitialUnitId = adsUnitIdsConfig.interstitialUnitId;
        String nativeUnitId = adsUnitIdsConfig.nativeUnitId;
        String rewardedUnitId = adsUnitIdsConfig.rewardedUnitId;
        String rewardedInterstitialUnitId = adsUnitIdsConfig.rewardedInterstitialUnitId;
        String bannerUnitId = adsUnitIdsConfig.bannerUnitId;
        HashMap extras = adsUnitIdsConfig.extras;
        // getClass throws NullPointerException when configHost is null, so this method needs
        // configHost set first.
        configHost.getClass();
        String appOpenUnitIds = adsUnitIdsConfig.appOpenUnitIds;
        String[] extraUnitIds = adsUnitIdsConfig.extraUnitIds;
        String extraUnitIdsJson = null;
        // Turns the extra ids into a JSON array string, so {"a","b"} becomes ["a","b"]; a null or
        // empty array leaves the value null.
        if (extraUnitIds != null && extraUnitIds.length > 0) {
            JSONArray jSONArray = new JSONArray();
            for (String unitId : extraUnitIds) {
                jSONArray.put(unitId);
            }
            extraUnitIdsJson = jSONArray.toString();
        }
        boolean extraUnitIdsEnabled = adsUnitIdsConfig.extraUnitIdsEnabled;
        long retryInterval = RemoteConfigManager2.getInstance().getLong(500L, "RetryInterval");
        // A remote RetryInterval of zero or a negative value falls back to 500 ms, the same as the
        // default when the key is missing.
        if (retryInterval <= 0) {
            retryInterval = 500;
        }
        return new AdsConfig(interstitialUnitId, rewardedUnitId, nativeUnitId, bannerUnitId, appOpenUnitIds, extraUnitIdsJson, extraUnitIdsEnabled, BackToFrontLandingActivity.class, rewardedInterstitialUnitId, retryInterval, RemoteConfigManager2.getInstance().getBoolean("ads", "IsMuteEnabled", false), RemoteConfigManager2.getInstance().getBoolean("ads", "DisableBackupAdLoading", false), extras);
    }

    /**
     * Picks the unit-id set by precedence, and the first match wins. The order is test ids from
     * the "ad_config" preference, then the VPN set when enabled and a VPN is connected, then the
     * set for the country code, then the build-channel set, then the remote "UnitIds" object, then
     * the built-in admob set.
     */
    public static AdsUnitIdsConfig getAdUnitIds(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", 0);
        boolean testAdsEnabled = sharedPreferences == null ? false : sharedPreferences.getBoolean("is_test_ads_enabled", false);
        TagLogger tagLogger = logger;
        if (testAdsEnabled) {
            tagLogger.debug("Use test admob unit ids");
            AdsUnitIdsConfig testConfig = new AdsUnitIdsConfig();
            testConfig.mediation = "admob";
            // Each call picks one of the two native and two interstitial test ids at random, so
            // consecutive calls can return different ids.
            testConfig.nativeUnitId = new Random().nextBoolean() ? "ca-app-pub-3940256099942544/1044960115"
                    : "ca-app-pub-3940256099942544/2247696110";
            testConfig.interstitialUnitId = new Random().nextBoolean() ? "ca-app-pub-3940256099942544/1033173712"
                    : "ca-app-pub-3940256099942544/8691691433";
            testConfig.rewardedUnitId = "ca-app-pub-3940256099942544/5224354917";
            testConfig.rewardedInterstitialUnitId = "ca-app-pub-3940256099942544/5354046379";
            testConfig.bannerUnitId = "ca-app-pub-3940256099942544/2014213617";
            testConfig.appOpenUnitIds = "[\"ca-app-pub-3940256099942544/9257395921\"]";
            return testConfig;
        }
        boolean vpnUnitIdsEnabled = RemoteConfigManager2.getInstance().getBoolean("ads", "VpnUserSpecificUnitIdsEnabled", false);
        AdsUnitIdsConfig adsUnitIdsConfig = null;
        // A VPN whose remote object is missing or fails to parse falls through to the region
        // lookup instead of returning null.
        if (vpnUnitIdsEnabled && SystemUtils.isVpnConnected(context)) {
            tagLogger.debug("Use vpn remote config");
            JsonObjectWrapper vpnUnitIds = RemoteConfigManager2.getInstance().getJsonObject("ads", "VpnUserUnitIds");
            AdsUnitIdsConfig vpnConfig = vpnUnitIds == null ? null : AdsUnitIdsConfig.fromJson(vpnUnitIds);
            if (vpnConfig != null) {
                return vpnConfig;
            }
        }
        String countryCode = SystemUtils.getCountryCode(context);
        AdsUnitIdsConfig regionConfig = RegionUtil.getUnitIdsConfig("RegionUnitIds", countryCode);
        if (regionConfig != null) {
            LogHelper.logDebug("Get unit ids by the region:", countryCode, tagLogger);
            return regionConfig;
        }
        configHost.getClass();
        // Looked up with a null key, unlike the region lookup that passes the country code.
        AdsUnitIdsConfig channelConfig = RegionUtil.getUnitIdsConfig("BuildChannelUnitIds", null);
        if (channelConfig != null) {
            tagLogger.debug("Get unit ids by the build channel:null");
            return channelConfig;
        }
        JsonObjectWrapper unitIds = RemoteConfigManager2.getInstance().getJsonObject("ads", "UnitIds");
        if (unitIds != null) {
            adsUnitIdsConfig = AdsUnitIdsConfig.fromJson(unitIds);
        }
        // Reached when the remote "UnitIds" object is absent or fromJson returns null, so the
        // method never returns null.
        if (adsUnitIdsConfig == null) {
            ((AdsInitializer.AppContextHolder) configHost).getClass();
            adsUnitIdsConfig = new AdsUnitIdsConfig();
            adsUnitIdsConfig.mediation = "admob";
            adsUnitIdsConfig.interstitialUnitId = "<ADMOB_INTERSTITIAL_UNIT_ID>";
            adsUnitIdsConfig.nativeUnitId = "<ADMOB_NATIVE_UNIT_ID>";
            adsUnitIdsConfig.bannerUnitId = "<ADMOB_BANNER_UNIT_ID>";
            adsUnitIdsConfig.extraUnitIds = new String[]{"<ADMOB_UNIT_ID_1>", "<ADMOB_UNIT_ID_2>", "<ADMOB_UNIT_ID_3>"};
            adsUnitIdsConfig.extraUnitIdsEnabled = true;
        }
        return adsUnitIdsConfig;
    }

    /**
     * Starts consent handling for an activity. A foreground activity is recorded only if none is
     * held yet, so an earlier one is never replaced here.
     */
    public static void handleUmp(Activity activity, CallbackRouter callbackRouter) {
        TagLogger tagLogger = logger;
        tagLogger.debug("handleUmp, activity:" + activity.getClass().getSimpleName());
        AdsManager.getInstance().getClass();
        AdsManager.logger.debug("setHeldActivity, heldActivity: " + activity.getClass().getSimpleName());
        if (ForegroundActivityHolder.getInstance().currentActivity == null) {
            ForegroundActivityHolder.getInstance().currentActivity = activity;
        }
        MultiTaskRunnable2 multiTaskRunnable2 = new MultiTaskRunnable2(1, activity, callbackRouter);
        // With mediationName already set, the task runs on the calling thread. Otherwise a
        // TaskRunnable runs first on AsyncTask's executor and is handed the MultiTaskRunnable2.
        if (mediationName != null) {
            multiTaskRunnable2.run();
        } else {
            AsyncTask.execute(new TaskRunnable(1, activity, multiTaskRunnable2));
        }
        tagLogger.debug("handleUmp");
    }

    /**
     * Adds remote whitelist and blacklist entries to the existing sets without clearing them, so
     * repeated calls accumulate entries.
     */
    public static void initAppOpenLists() {
        configHost.getClass();
        configHost.getClass();
        String[] whitelist = RemoteConfigManager2.getInstance().getStringArray("AppOpenAdWhitelist", null);
        if (whitelist != null) {
            appOpenWhitelist.addAll(Arrays.asList(whitelist));
        }
        String[] blacklist = RemoteConfigManager2.getInstance().getStringArray("AppOpenAdBlacklist", null);
        if (blacklist != null) {
            appOpenBlacklist.addAll(Arrays.asList(blacklist));
        }
    }

    /**
     * Clears before loading, so a missing "DisabledScenes" key leaves the set empty rather than
     * keeping old scenes.
     */
    public static void loadDisabledScenes() {
        String[] scenes = RemoteConfigManager2.getInstance().getStringArray("DisabledScenes", null);
        HashSet hashSet = disabledScenes;
        hashSet.clear();
        if (scenes != null) {
            hashSet.addAll(Arrays.asList(scenes));
        }
    }

    public static void loadInterstitialExcludeScenes() {
        String[] scenes = RemoteConfigManager2.getInstance().getStringArray("InterstitialIntervalExcludeScenes", null);
        HashSet hashSet = interstitialExcludeScenes;
        hashSet.clear();
        if (scenes != null) {
            hashSet.addAll(Arrays.asList(scenes));
        }
    }

    /**
     * Gates run in order and the first failing one returns false. The order is local and remote
     * switches, the VPN rule, the region, the license, the disabled scene and the always-show
     * override. After those come the interstitial cap, then the intervals for interstitial or
     * app-open ads. Other ad types skip the interval checks.
     */
    public static boolean shouldShowAd(Context context, AdType adType, String scene) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", 0);
        // A missing "is_ads_enabled" preference counts as enabled; only an explicit false blocks.
        if (sharedPreferences == null ? false : !sharedPreferences.getBoolean("is_ads_enabled", true)) {
            return false;
        }
        if (!RemoteConfigManager2.getInstance().getBoolean("ads", "IsAdEnabled", true)) {
            logger.debug("Ad is not enabled by remote config globally, should not show");
            return false;
        }
        if (RemoteConfigManager2.getInstance().getBoolean("ads", "VpnDisableAds", false) && SystemUtils.isVpnConnected(context)) {
            logger.debug("Is vpn, should not show ad");
            return false;
        }
        String countryCode = SystemUtils.getCountryCode(context);
        if (RegionUtil.isAdsDisabled(countryCode)) {
            LogHelper.logDebug("The ads is disable for the region, should not show ad. Region: ", countryCode, logger);
            return false;
        }
        // A licensed user gets no ads at all, before any scene or interval check.
        if (LicenseController.isLicensed(((AdsInitializer.AppContextHolder) configHost).application)) {
            return false;
        }
        if (scene != null) {
            SharedPreferences sharedPreferences2 = context.getSharedPreferences("ad_config", 0);
            // The disabled-scene list is checked only when a scene is given and
            // "is_all_scene_enabled" is not true.
            if (sharedPreferences2 == null ? true : !sharedPreferences2.getBoolean("is_all_scene_enabled", false)) {
                configHost.getClass();
                if (disabledScenes.contains(scene)) {
                    return false;
                }
            }
        }
        SharedPreferences sharedPreferences3 = context.getSharedPreferences("ad_config", 0);
        // "is_always_show_ads_enabled" returns true before the frequency cap and every interval
        // check, but after the switch, region, license and scene gates.
        if (sharedPreferences3 == null ? false : sharedPreferences3.getBoolean("is_always_show_ads_enabled", false)) {
            return true;
        }
        if (adType == AdType.Interstitial && !InterstitialFrequencyLimiter.canShowInterstitial()) {
            logger.debug("Interstitial frequency exceed, should not show");
            return false;
        }
        if (scene != null) {
            configHost.getClass();
        }
        if (adType == AdType.Interstitial) {
            // The global interval applies unless the scene is in interstitialExcludeScenes; a null
            // scene never counts as excluded.
            if (scene == null || !interstitialExcludeScenes.contains(scene)) {
                if (lastInterstitialShownTime > 0) {
                    long interval = RemoteConfigManager2.getInstance().getLong(0L, "InterstitialInterval");
                    if (interval > 0) {
                        long period = SystemClock.elapsedRealtime() - lastInterstitialShownTime;
                        // Example: an InterstitialInterval of 30000 with the last show at 100000
                        // and now at 120000 gives a period of 20000, which blocks. At 140000 the
                        // period is 40000 and the check passes. A period of zero or less never
                        // blocks.
                        if (period > 0 && period < interval) {
                            logger.debug(DefaultListener.newBuilder("In global interstitial interval, should not show. Interval: ", interval, ", Period: ").append(period).toString());
                            return false;
                        }
                    }
                }
            }
            if (scene != null) {
                Long lastShownTime = (Long) interstitialShowTimeByScene.get(scene);
                if (lastShownTime != null) {
                    long lastShown = lastShownTime;
                    if (lastShown > 0) {
                        JsonObjectWrapper intervals = RemoteConfigManager2.getInstance().getJsonObject("ads", "InterstitialIntervalByScene");
                        // The per-scene interval comes from the "InterstitialIntervalByScene"
                        // object keyed by scene name. A missing object or key yields 0, which
                        // disables this check.
                        long sceneInterval = intervals == null ? 0L : intervals.getLong(0L, scene);
                        if (sceneInterval > 0) {
                            long period = SystemClock.elapsedRealtime() - lastShown;
                            if (period > 0 && period < sceneInterval) {
                                logger.debug(DefaultListener.newBuilder("In scene interstitial interval. Scene Interval: ", sceneInterval, ", Period: ").append(period).append(", Scene: ").append(scene).toString());
                                return false;
                            }
                        }
                    }
                }
            }
            // Also keeps an interstitial away from a recent app-open ad by measuring from
            // lastAppOpenShownTime with its own remote interval.
            long lastAppOpen = lastAppOpenShownTime;
            if (lastAppOpen > 0) {
                long interval = RemoteConfigManager2.getInstance().getLong(0L, "InterstitialIntervalBetweenAppOpen");
                if (interval > 0) {
                    long period = SystemClock.elapsedRealtime() - lastAppOpen;
                    if (period > 0 && period < interval) {
                        logger.debug(DefaultListener.newBuilder("In interstitial and AppOpen interval. Interval: ", interval, ", Period: ").append(period).toString());
                        return false;
                    }
                }
            }
        } else if (adType == AdType.AppOpen) {
            // App-open ads check the per-scene interval first, then the global "AppOpenInterval",
            // using the same rule that only 0 < period < interval blocks.
            if (scene != null) {
                Long lastShownTime = (Long) appOpenShowTimeByScene.get(scene);
                if (lastShownTime != null) {
                    long lastShown = lastShownTime;
                    if (lastShown > 0) {
                        JsonObjectWrapper intervals = RemoteConfigManager2.getInstance().getJsonObject("ads", "AppOpenIntervalByScene");
                        long sceneInterval = intervals == null ? 0L : intervals.getLong(0L, scene);
                        if (sceneInterval > 0) {
                            long period = SystemClock.elapsedRealtime() - lastShown;
                            if (period > 0 && period < sceneInterval) {
                                logger.debug(DefaultListener.newBuilder("In scene app open interval. Scene Interval: ", sceneInterval, ", Period: ").append(period).append(", Scene: ").append(scene).toString());
                                return false;
                            }
                        }
                    }
                }
            }
            if (lastAppOpenShownTime > 0) {
                long interval = RemoteConfigManager2.getInstance().getLong(0L, "AppOpenInterval");
                if (interval > 0) {
                    long period = SystemClock.elapsedRealtime() - lastAppOpenShownTime;
                    if (period > 0 && period < interval) {
                        logger.debug(DefaultListener.newBuilder("In app open interval, should not show. Interval: ", interval, ", Period: ").append(period).toString());
                        return false;
                    }
                }
            }
        }
        // Reached only when every applicable gate passed.
        return true;
    }
}
