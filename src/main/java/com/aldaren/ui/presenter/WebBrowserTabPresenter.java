/*
 * Serves a single browser tab. It queues tab, title, thumbnail, history and bookmark writes on the
 * shared background executor, keeps a UrlSetCache of favourite URLs in step with storage, and
 * stores the text zoom in shared preferences. onViewAttached fills the four store fields and must
 * run before the other methods use them. Favourite checks and toggles normalise the URL first,
 * then touch the cache under its write lock on the calling thread, leaving persistence to a queued
 * task. openTab adds tabListener to the TabDatabase listener list, and removeListener takes it
 * off.
 */
package com.aldaren.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import analytics.tracker.AnalyticsManager;
import app.mvp.BasePresenter;
import com.applovin.impl.yu;
import contract.TabPresenter;
import contract.TabView;
import app.dispatch.ActionRunnable;
import app.dispatch.BackgroundTaskRunnable;
import app.dispatch.MultiActionRunnable;
import app.db.BrowsingHistoryDatabase;
import jobs.ItemRemoveRunnable;
import app.log.AsyncExecutors;
import app.log.TagLogger;
import app.browser.manager.BookmarkController;
import manager.TabDatabase;
import app.browser.manager.UrlSetCache;
import mvp.SceneProvider;
import app.tabs.PresenterTask;
import app.tabs.TabProgressListener;
import app.tabs.TabTitleUpdater;
import app.tabs.ThumbnailSaver;
import app.util.LanguageCodes;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;

public class WebBrowserTabPresenter extends BasePresenter implements TabPresenter {

    public static final TagLogger logger = new TagLogger("WebBrowserTabPresenter");
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance kept for the presenter's lifetime, so openTab and removeListener find the
     * same object in the database's list.
     */
    public final TabProgressListener tabListener = new TabProgressListener(this);
    public TabDatabase database;
    public BrowsingHistoryDatabase historyStore;
    public UrlSetCache tabManager;
    public BookmarkController bookmarks;

    @Override
    public final void renameTab(String name, String url) {
        AsyncExecutors.background.execute(new yu(this, name, url, 4));
    }

    @Override
    public final void dismissTab(long tabId) {
        AsyncExecutors.background.execute(new PresenterTask(this, tabId, 1));
    }

    @Override
    public final void toggleFavourite(String url) {
        // normalizeUrl may return null. Such a URL is not toggled here, and isFavourite reports it
        // as false.
        url = LanguageCodes.normalizeUrl(url);
        if (url == null) {
            return;
        }

        // The cached set is updated right away, the change is persisted in the background
        if (tabManager.containsUrl(url)) {
            // The cache is changed before the delete is queued, so isFavourite sees the removal
            // before the background write has finished.
            UrlSetCache tabManager = this.tabManager;
            Lock lock = tabManager.writeLock;
            lock.lock();
            try {
                tabManager.urls.remove(url);
            } finally {
                lock.unlock();
            }
            AsyncExecutors.background.execute(new ItemRemoveRunnable(8, tabManager, url));
        } else {
            UrlSetCache tabManager = this.tabManager;
            Lock lock = tabManager.writeLock;
            lock.lock();
            try {
                tabManager.urls.add(url);
            } finally {
                lock.unlock();
            }
            // Mirrors the remove path: the URL is added to the cache under the write lock, then a
            // task is queued with the cache and the URL.
            AsyncExecutors.background.execute(new MultiActionRunnable(12, tabManager, url));
        }
    }

    @Override
    public final void updateTitle(long id, String title) {
        AsyncExecutors.background.execute(new TabTitleUpdater(this, id, title));
    }

    @Override
    public final void updateTab(long id, String value) {
        // The tab's row gets the new url; the current tab does not change.
        AsyncExecutors.background.execute(() -> database.openTab(true, value, id));
    }

    @Override
    public final void updateThumbnail(long id, Bitmap bitmap) {
        // A null bitmap is dropped here instead of being queued.
        if (bitmap == null) {
            return;
        }

        AsyncExecutors.background.execute(new ThumbnailSaver(this, id, bitmap));
    }

    @Override
    public final void setTextZoom(int zoomLevel) {
        TabView view = (TabView) this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }

        // Zoom goes to the private "secure_browser" preferences under "web_text_zoom". apply()
        // saves asynchronously, and the view is updated whether or not an editor was obtained.
        SharedPreferences sp = context.getSharedPreferences("secure_browser",
                Context.MODE_PRIVATE);
        if (sp != null) {
            SharedPreferences.Editor spEdit = sp.edit();
            if (spEdit != null) {
                spEdit.putInt("web_text_zoom", zoomLevel);
                spEdit.apply();
            }
        }
        view.setTextZoom(zoomLevel);
    }

    @Override
    public final void openTab(String url) {
        // The open task is queued first. The contains check then keeps repeated openTab calls from
        // adding tabListener more than once.
        AsyncExecutors.background.execute(new ActionRunnable(8, this, url));
        ArrayList listeners = database.listeners;
        if (!listeners.contains(tabListener)) {
            listeners.add(tabListener);
        }
    }

    @Override
    public final void removeListener() {
        // Removes the listener whether or not it was registered; database must already be set.
        database.listeners.remove(tabListener);
    }

    @Override
    public final boolean isFavourite(String url) {
        url = LanguageCodes.normalizeUrl(url);
        if (url == null) {
            return false;
        }
        return tabManager.containsUrl(url);
    }

    @Override
    public final void saveThumbnail(String url, Bitmap bitmap) {
        TabView view = (TabView) this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        // The view's Context is handed to the task, so nothing is queued once the view or its
        // Context is gone.
        AsyncExecutors.background.execute(new BackgroundTaskRunnable(context, url, bitmap, 4));
    }

    @Override
    public final void addFavourite(String url, String currentUrl) {
        AnalyticsManager.getInstance().sendEvent("ACT_BrowserSuccessAddFavouritePage", null);
        // Called as addFavourite(title, pageUrl): the page is bookmarked under its title, and the
        // tab's bookmark button is then shown as set.
        AsyncExecutors.background.execute(() -> {
            bookmarks.database.save(currentUrl, url);
            // The flag is set on the main thread, only after save() has returned, and only if a
            // view is attached at that moment.
            handler.post(() -> {
                TabView view = (TabView) this.view;
                if (view != null) {
                    view.setBookmarked(true);
                }
            });
        });
    }

    @Override
    public final void openPage(String url, String title) {
        // Records the visit in the browsing history; a null title keeps the stored one.
        AsyncExecutors.background.execute(() -> historyStore.saveVisit(url, title));
    }

    @Override
    public final void onViewAttached(SceneProvider view) {
        Context context = ((TabView) view).getContext();
        database = TabDatabase.getInstance(context);
        // Unlike the other three stores, a new BrowsingHistoryDatabase is constructed on every
        // attach instead of being fetched from a shared instance.
        historyStore = new BrowsingHistoryDatabase(context);
        bookmarks = BookmarkController.getInstance(context);
        // The favourites cache is fetched without a Context, unlike the other stores.
        tabManager = UrlSetCache.getInstance();
    }
}
