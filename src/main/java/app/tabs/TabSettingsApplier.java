/*
 * Runnable that applies stored settings to the tab view: its flag goes to setBookmarked, its zoom
 * to setTabCount, and the text zoom saved under web_text_zoom in the secure_browser preferences to
 * setTextZoom.
 */
package app.tabs;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldaren.ui.presenter.WebBrowserTabPresenter;

import contract.TabView;

public final class TabSettingsApplier implements Runnable {

    private final WebBrowserTabPresenter presenter;

    private final boolean desktopMode;

    private final int zoom;

    public TabSettingsApplier(WebBrowserTabPresenter presenter, boolean desktopMode, int zoom) {
        this.presenter = presenter;
        this.desktopMode = desktopMode;
        this.zoom = zoom;
    }

    @Override
    public void run() {
        TabView view = (TabView) presenter.view;
        if (view != null) {
            Context context = view.getContext();
            // Without a view or a context nothing at all is applied.
            if (context != null) {
                view.setBookmarked(this.desktopMode);
                view.setTabCount(this.zoom);
                SharedPreferences preference = context.getSharedPreferences("secure_browser", 0);
                // Defaults to 100 when the key is missing or the preferences are null; a saved 150
                // gives setTextZoom(150).
                int webTextZoom = preference != null ? preference.getInt("web_text_zoom", 100) : 100;
                view.setTextZoom(webTextZoom);
            }
        }
    }
}
