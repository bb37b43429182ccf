/*
 * Decides, each time the app comes back to the foreground, whether to open the configured
 * back-to-front activity over the activity in front. Activity lifecycle callbacks track that
 * activity, setting it on start and clearing it on stop. onForeground then runs a series of
 * checks: a short-absence window, the app open unit id, the configured class, remote config
 * switches, AdDirector's verdict, the activity's type, and the whitelist and blacklist. Each
 * refusal calls the listener's onBackToFront with the current activity, and success starts the
 * activity with no transition. getInstance only creates the object, so it gets events only once it
 * is registered with the Application and in AdsAppStateController's list.
 */
package com.velvotra.core;

import app.remoteconfig.ConfigReaderBase;
import app.remoteconfig.RemoteConfigManager2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.director.AdDirector;
import ads.director.BaseAppOpenLandingActivity;

import app.ads2.AdsConfig;
import app.ads2.CallbackAdapter;

import app.dialog.ThinkActivity;
import app.log.TagLogger;
import app.ui.LogHelper;

import app.adtype.AdType;

import guide.BaseGuideActivity;

import java.util.HashSet;

public final class BackToFrontAppOpenAdController implements Application.ActivityLifecycleCallbacks, AdsAppStateController.AppStateListener {
    public static final TagLogger logger = new TagLogger("BackToFrontAppOpenAdController");

    @SuppressLint("StaticFieldLeak")
    public static volatile BackToFrontAppOpenAdController instance;

    public interface BackToFrontListener {
    }

    /**
     * Used only through a cast to CallbackAdapter, so whatever is assigned must be one; it may
     * stay null, and every use checks for that.
     */
    public BackToFrontListener listener;
    /**
     * Read by onForeground to measure the absence; within this class it is only ever set to 0.
     */
    public volatile long lastBackgroundTime = 0;
    /**
     * The most recently started activity; any stop clears it, so it stays null until the next
     * activity starts.
     */
    public Activity currentActivity;

    public static BackToFrontAppOpenAdController getInstance() {
        if (instance == null) {
            synchronized (BackToFrontAppOpenAdController.class) {
                if (instance == null) {
                    instance = new BackToFrontAppOpenAdController();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onBackground() {
    }

    @Override
    public final void onForeground() {
        logger.debug("==> doOnAppGoForeground");

        long currentTime = SystemClock.elapsedRealtime();
        // The gap is now minus lastBackgroundTime; for example, going to the background at 100000
        // ms and returning at 120000 ms gives 20000, under 30000, so no ad is shown. While
        // lastBackgroundTime is 0, the gap is the whole time since boot, which passes except in
        // the first 30 s after boot.
        long lastTime = currentTime - lastBackgroundTime;

        if (lastTime < 30000L) {
            // Resetting to 0 stops the same timestamp from suppressing a later return.
            lastBackgroundTime = 0;

            if (listener != null) {
                ((CallbackAdapter) listener).onBackToFront(currentActivity);
            }

            return;
        }

        AdsConfig adsConfig = AdsManager.getInstance().adsConfig;
        AdType adType = AdType.AppOpen;
        // adsConfig must already be set on AdsManager, since it is read here without a null check;
        // a null or empty app open unit id ends the check.
        if (TextUtils.isEmpty(adsConfig.getAdUnitId(adType))) {
            logger.debug("AppOpenAdUnitId is empty, do not show");
            if (listener != null) {
                ((CallbackAdapter) listener).onBackToFront(currentActivity);
            }

            return;
        }

        if (AdsManager.getInstance().adsConfig.backToFontActivityClass == null) {
            logger.debug("backToFontActivityClass is null, do not show");
            if (listener != null) {
                ((CallbackAdapter) listener).onBackToFront(currentActivity);
            }

            return;
        }

        // With no started activity there is nothing to launch from.
        if (currentActivity == null) {
            logger.debug("currentActivity is null");
            if (listener != null) {
                ((CallbackAdapter) listener).onBackToFront(currentActivity);
            }

            return;
        }

        Activity topActivity = currentActivity;
        ConfigReaderBase configReader = RemoteConfigManager2.getConfigReader();
        boolean shouldShowBackToFrontActivity = false;
        // Both remote config switches must be on before the activity itself is examined.
        boolean appOpenAdEnabled = configReader.getBoolean("ads", "IsAppOpenAdEnabled", true);
        TagLogger directorLogger = AdDirector.logger;
        if (!appOpenAdEnabled) {
            directorLogger.debug("App open ad is disabled by remote config, skip showing");
        } else if (!RemoteConfigManager2.getConfigReader().getBoolean("ads", "IsAppOpenAdForBackToFrontEnabled", true)) {
            directorLogger.debug("Back to front app open ad is disabled by remote config, skip showing");
        } else if (topActivity == null) {
            directorLogger.debug("TopActivity is null, skip showing app open ad");
        } else if (!AdDirector.shouldShowAd(topActivity, adType, null)) {
            directorLogger.debug("Should not show app open ad, skip showing app open ad");
        } else {
            String className = topActivity.getComponentName().getClassName();
            // Only ThinkActivity screens qualify, and among those, subclasses of BaseGuideActivity
            // and of BaseAppOpenLandingActivity are excluded.
            if (!(topActivity instanceof ThinkActivity)) {
                LogHelper.debug("The top activity is not instance of ThinkActivity, Skip showing back to front app open ad, className: ",
                        className, directorLogger);
            } else if (topActivity instanceof BaseGuideActivity) {
                LogHelper.debug("The top activity is instance of DialogFragmentActivity, Skip showing back to front app open ad, className: ",
                        className, directorLogger);
            } else if (topActivity instanceof BaseAppOpenLandingActivity) {
                LogHelper.debug("The top activity is instance of BaseAppOpenLandingActivity, Skip showing back to front app open ad, className: ",
                        className, directorLogger);
            } else {
                boolean rejectedByWhitelist = false;
                HashSet whitelist = AdDirector.appOpenWhitelist;
                // An empty whitelist passes every class on to the blacklist, while a non-empty one
                // requires the full class name to end with an entry. Matching is by suffix, so an
                // entry MainActivity matches both a.b.MainActivity and a.b.OtherMainActivity.
                if (!whitelist.isEmpty()) {
                    directorLogger.debug("BackToFrontActivitiesWhitelist is not empty. use white list mode");
                    boolean inWhitelist = false;
                    for (Object suffix : whitelist) {
                        if (className.endsWith((String) suffix)) {
                            inWhitelist = true;
                            break;
                        }
                    }
                    if (!inWhitelist) {
                        LogHelper.debug("Activity is not in whitelist, skip showing back to front app open ad.  ClassName: ",
                                className, directorLogger);
                        rejectedByWhitelist = true;
                    }
                }
                // The blacklist is checked only for classes the whitelist did not reject, and any
                // suffix match there blocks the ad.
                if (!rejectedByWhitelist) {
                    boolean inBlacklist = false;
                    HashSet blacklist = AdDirector.appOpenBlacklist;
                    if (!blacklist.isEmpty()) {
                        for (Object suffix : blacklist) {
                            if (className.endsWith((String) suffix)) {
                                inBlacklist = true;
                                break;
                            }
                        }
                    }
                    if (inBlacklist) {
                        LogHelper.debug("Activity is in black, skip showing back to front app open ad.  ClassName: ",
                                className, directorLogger);
                    } else {
                        LogHelper.debug("Should show AppOpen ads, activity class: ", className, directorLogger);
                        shouldShowBackToFrontActivity = true;
                    }
                }
            }
        }

        if (!shouldShowBackToFrontActivity) {
            logger.debug("shouldShowBackToFrontActivity returns false, do not show");
            if (listener != null) {
                ((CallbackAdapter) listener).onBackToFront(currentActivity);
            }

            return;
        }

        logger.debug("Show backToFrontActivity, currentActivity: " + currentActivity.getComponentName().getClassName());

        // The configured class is started from the current activity, and overridePendingTransition
        // with 0 and 0 removes the switch animation.
        Intent intent = new Intent(currentActivity, AdsManager.getInstance().adsConfig.backToFontActivityClass);
        currentActivity.startActivity(intent);
        currentActivity.overridePendingTransition(0, 0);
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        String msg = "==> onActivityStarted: " + activity.getComponentName().getClassName();
        logger.debug(msg);

        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
        String msg = "==> onActivityStopped: " + activity.getComponentName().getClassName();
        logger.debug(msg);

        currentActivity = null;
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {

    }
}
