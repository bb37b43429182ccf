/*
 * Actions a browser tab hands its presenter: renaming and dismissing tabs, per-id title, value and
 * thumbnail updates, favourite checks, adds and toggles by url, saving a thumbnail for a url, text
 * zoom, and opening a tab or a page.
 */
package contract;

import android.graphics.Bitmap;

import app.mvp.Presenter;

/**
 * A browser tab's presenter.
 */
public interface TabPresenter extends Presenter {
    void renameTab(String name, String url);

    void dismissTab(long tabId);

    void toggleFavourite(String url);

    void updateTitle(long id, String title);

    void updateTab(long id, String value);

    void updateThumbnail(long id, Bitmap bitmap);

    void setTextZoom(int zoomLevel);

    void openTab(String url);

    void removeListener();

    boolean isFavourite(String url);

    void saveThumbnail(String url, Bitmap bitmap);

    void addFavourite(String url, String currentUrl);

    void openPage(String url, String title);
}
