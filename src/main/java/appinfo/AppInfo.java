package appinfo;

import android.graphics.drawable.Drawable;

import permission.AppNameProvider;

/** What the permission guides show about this app. */
public final class AppInfo {
    private AppInfo() {}

    /** The app's name and launcher icon. */
    public interface IAppNameProvider extends AppNameProvider {
        Drawable getLauncherIcon();
    }
}
