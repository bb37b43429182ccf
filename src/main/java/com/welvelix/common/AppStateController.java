/*
 * Observes the lifecycle of the whole process and, on each foreground and background transition,
 * only writes debug log lines; no other state is read or changed.
 */
package com.welvelix.common;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;

import app.log.TagLogger;

public class AppStateController implements DefaultLifecycleObserver {
    public static final TagLogger LOG = new TagLogger("AppStateController");

    @Override
    public final void onResume(LifecycleOwner owner) {
        LOG.debug("No init. Do nothing.");
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        LOG.debug("App goes to background, current Activity: " + null);
        LOG.debug("Not inited. Do nothing.");
    }

    private AppStateController() {
        new ArrayList();
        new ArrayList();
        // Registering with ProcessLifecycleOwner makes onResume and onPause fire for the app as a
        // whole rather than for a single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

}
