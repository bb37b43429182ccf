package com.velvotra.core;

import android.app.Activity;

import app.ads2.ForegroundActivityHolder;
import app.log.LifecycleCallbacks;

/**
 * Follows the app's activities and its foreground state for the ads: the resumed activity is
 * kept as the current one (ads are shown over it), and the callback hears when the app comes to
 * the front or goes to the back.
 */
public final class AppForegroundMonitor extends LifecycleCallbacks implements AdsAppStateController.AppStateListener {
    private static volatile AppForegroundMonitor instance;

    /** Told of foreground and background changes; may be null. */
    public volatile AdsAppStateController.AppStateListener callback;

    private AppForegroundMonitor() {
    }

    public static AppForegroundMonitor getInstance() {
        if (instance == null) {
            synchronized (AppForegroundMonitor.class) {
                if (instance == null) {
                    instance = new AppForegroundMonitor();
                }
            }
        }
        return instance;
    }

    @Override
    public void onForeground() {
        AdsAppStateController.AppStateListener listener = this.callback;
        if (listener != null) {
            listener.onForeground();
        }
    }

    @Override
    public void onBackground() {
        AdsAppStateController.AppStateListener listener = this.callback;
        if (listener != null) {
            listener.onBackground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ForegroundActivityHolder.getInstance().currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ForegroundActivityHolder holder = ForegroundActivityHolder.getInstance();
        if (holder.currentActivity == activity) {
            holder.currentActivity = null;
        }
    }
}
