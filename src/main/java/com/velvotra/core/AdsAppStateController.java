/*
 * Turns whole-app pause and resume, as ProcessLifecycleOwner reports them, into onBackground and
 * onForeground calls on every listener in a shared list. The single instance subscribes itself
 * when getInstance first creates it. Callers register by adding to the public list, as AdsManager
 * does. A static helper separately reads this process's importance from the system.
 */
package com.velvotra.core;

import android.annotation.SuppressLint;
import android.app.ActivityManager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;

import app.log.TagLogger;

public class AdsAppStateController implements DefaultLifecycleObserver {
    public static final TagLogger logger = new TagLogger("AdsAppStateController");

    @SuppressLint("StaticFieldLeak")
    public static volatile AdsAppStateController instance;

    public static AdsAppStateController getInstance() {
        if (instance == null) {
            synchronized (AdsAppStateController.class) {
                if (instance == null) {
                    instance = new AdsAppStateController();
                }
            }
        }
        return instance;
    }

    public final ArrayList listeners;

    private AdsAppStateController() {
        this.listeners = new ArrayList();
        // The list is assigned before subscribing because a new lifecycle observer is brought up
        // to the current state at once, so onResume may run right here and must find an empty
        // list.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner owner) {
        logger.debug("==> onPause");
        // Elements are cast to AppStateListener here, so anything else put in the list fails with
        // ClassCastException; adding to the list from inside a callback would also break this
        // iteration.
        for (AppStateListener listener : (ArrayList<AppStateListener>) this.listeners) {
            listener.onBackground();
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(LifecycleOwner owner) {
        logger.debug("==> onResume");
        for (AppStateListener listener : (ArrayList<AppStateListener>) this.listeners) {
            listener.onForeground();
        }
    }

    public interface AppStateListener {
        void onBackground();

        void onForeground();
    }

    public static boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        // Only the importance values 100 and 200 count as foreground; any other value gives false.
        return appProcessInfo.importance == 100 || appProcessInfo.importance == 200;
    }
}
