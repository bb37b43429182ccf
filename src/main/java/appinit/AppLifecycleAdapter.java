/*
 * Implements every AppLifecycle callback as an empty method, so AppInitializer, MainInitializer
 * and VersionRecorder override only the events they handle.
 */
package appinit;

import android.app.Application;

import com.obmeren.qrcode.application.MainApplication;

/**
 * Do nothing on callback
 */
public class AppLifecycleAdapter implements AppLifecycle {
    @Override
    public void onInstall(Application app) {}

    @Override
    public void onUpgrade(Application app, int upgradeVersion) {}

    @Override
    public void onMainAttach(MainApplication app) {}

    @Override
    public void onCreate(Application app) {}

    @Override
    public void onMainCreate(MainApplication app) {}
}
