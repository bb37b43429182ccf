package appinit;

import android.app.Application;

import com.obmeren.qrcode.application.MainApplication;

/**
 * Contains event callbacks in the lifecycle of the Application
 */
public interface AppLifecycle {
    /**
     * All callbacks default to no-ops, so implementers override only the events they handle.
     */
    default void onUpgrade(Application app, int upgradeVersion) {}

    default void onInstall(Application app) {}

    default void onCreate(Application app) {}

    /**
     * Takes MainApplication rather than Application, unlike the generic callbacks.
     */
    default void onMainCreate(MainApplication app) {}

    default void onMainAttach(MainApplication app) {}
}
