package app.contract;

import android.content.pm.PackageManager;

import app.mvp.Presenter;

/** What the app picker screen asks of its presenter. */
public interface ChooseAppContract extends Presenter {
    /** Loads the installed apps in the background and shows them. */
    void loadInstalledApps(PackageManager packageManager);
}
