/*
 * Presents the main browser screen. It relays download events to the view, starts downloads, and
 * queues history and tab updates as background tasks. It also decides when the tab list can be
 * shown straight from TabDatabase. onViewAttached fetches the TabDatabase and DownloadController
 * singletons and starts the database load once per database instance, then posts the view callback
 * to the database handler. onStart and onStop register and unregister the download listener, so
 * they need onViewAttached first.
 */
package com.aldaren.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import analytics.tracker.AnalyticsManager;
import app.mvp.BasePresenter;
import contract.BrowserPresenter;
import contract.BrowserView;
import app.dispatch.DispatchRunnable2;
import app.dispatch2.DispatchRunnable;
import jobs.ItemRemoveRunnable;
import app.log.AsyncExecutors;
import app.browser.manager.DownloadController;
import manager.TabDatabase;
import mvp.SceneProvider;
import records.SaveHistoryRunnable;
import tabs.TabHistoryEntry;
import app.tabs.TabFavouriteUpdater;
import app.tabs.TabLoadUpdater;

import java.io.File;
import java.util.ArrayList;

public class WebBrowserPresenter extends BasePresenter implements BrowserPresenter {

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same event flow as the downloads screen, but a start event shows a toast-style message
     * and a completion does not refresh anything.
     */
    public final DownloadController.DownloadListener2 downloadListener =
            new DownloadController.DownloadListener2() {
                @Override
                public void onStarted(String url) {
                    AnalyticsManager.getInstance().sendEvent("ACT_StartDownload", null);
                    final BrowserView view = (BrowserView) WebBrowserPresenter.this.view;
                    if (view != null) {
                        view.showDownloadingToast(url);
                    }
                }

                @Override
                public void onCompleted(File file) {
                    AnalyticsManager.getInstance().sendEvent("ACT_DownloadSuccess", null);
                    final BrowserView view = (BrowserView) WebBrowserPresenter.this.view;
                    if (view != null) {
                        view.showFileDownloaded(file);
                    }
                }

                @Override
                public void onFailed() {
                    AnalyticsManager.getInstance().sendEvent("ACT_DownloadFailed", null);
                    final BrowserView view = (BrowserView) WebBrowserPresenter.this.view;
                    if (view != null) {
                        view.showDownloadFailed();
                    }
                }
            };

    public DownloadController downloadManager;
    public TabDatabase database;

    @Override
    public final void saveHistoryEntry(long tabId, String url) {
        AsyncExecutors.background.execute(new SaveHistoryRunnable(this, url, tabId));
    }

    @Override
    public final void deleteEntry(long tabId) {
        AsyncExecutors.background.execute(new TabFavouriteUpdater(this, tabId));
    }

    @Override
    public final void deleteItem(TabHistoryEntry favourite) {
        AsyncExecutors.background.execute(new ItemRemoveRunnable(10, this, favourite));
    }

    @Override
    public final void saveAndSend(long tabId, Message msg, String url) {
        AsyncExecutors.background.execute(new TabLoadUpdater(this, url, tabId, msg));
    }

    @Override
    public final void download(String url, String userAgent, String contentDisposition, String mimeType) {
        // Unlike the other actions, this one is not queued on the background executor; the call
        // goes straight to the controller on the caller's thread.
        downloadManager.startDownload(url, userAgent, contentDisposition, mimeType);
    }

    @Override
    public final void showHistory(String searchInput) {
        BrowserView view = (BrowserView) this.view;
        if (view == null) {
            return;
        }
        // Reads the tab list on the calling thread; with no view attached the method returns
        // before touching the database.
        ArrayList history = database.getTabs();
        // There are three cases. With an empty list, it is shown at once and a task is queued with
        // searchInput, which may be null. With a non-empty list and a search term, only the task
        // is queued. With a non-empty list and a null term, the list is shown and nothing is
        // queued. For example, 3 tabs with "news" show nothing now and leave the result to the
        // task.
        if (history.isEmpty() || searchInput != null) {
            if (history.isEmpty()) {
                view.refreshTabs(history, database.getSelectedTabId(),
                        null);
            }
            AsyncExecutors.background.execute(new DispatchRunnable2(12, this, searchInput));
        } else {
            view.refreshTabs(history, database.getSelectedTabId(),
                    null);
        }
    }

    @Override
    public final void onStart() {
        // Lazily creates the listener list, and the contains check keeps repeated onStart calls
        // from adding the listener twice.
        if (downloadManager.listeners == null) {
            downloadManager.listeners = new ArrayList<>();
        }
        if (!downloadManager.listeners.contains(downloadListener)) {
            downloadManager.listeners.add(downloadListener);
        }
    }

    @Override
    public final void onStop() {
        // Checks for null first, since the list may never have been created if onStart did not
        // run.
        if (downloadManager.listeners != null && downloadManager.listeners.contains(downloadListener)) {
            downloadManager.listeners.remove(downloadListener);
        }
    }

    @Override
    public final void onViewAttached(SceneProvider view) {
        BrowserView browserView = (BrowserView) view;
        this.database = TabDatabase.getInstance(browserView.getContext());
        Context context = browserView.getContext();
        // Double-checked creation of the shared controller under the class lock, the same pattern
        // as the downloads presenter.
        if (DownloadController.instance == null) {
            synchronized (DownloadController.class) {
                if (DownloadController.instance == null) {
                    DownloadController.instance = new DownloadController(context);
                }
            }
        }
        downloadManager = DownloadController.instance;
        TabDatabase database = this.database;
        DispatchRunnable onLoaded = new DispatchRunnable(14, this, browserView);
        // The first caller starts loading, later callers have the callback posted to the database handler
        if (database.loadStarted) {
            database.handler.post(onLoaded);
        } else {
            // The flag is set before the load is queued, so only this attach calls
            // database.load().
            database.loadStarted = true;
            AsyncExecutors.background.execute(() -> {
                database.load();
                // On this path the callback is posted only after load() returns.
                database.handler.post(onLoaded);
            });
        }
    }
}
