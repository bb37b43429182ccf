/*
 * Drives the downloads screen. A listener registered with the shared DownloadController forwards
 * start, completion and failure events to analytics and to the view. While the screen is started,
 * a Timer queues refreshDownloads every second. onStart registers the listener once and replaces
 * any running timer, and onStop undoes both. Because these lifecycle methods dereference
 * downloadManager, onViewAttached must run before onStart. Each per-file action becomes a task on
 * the shared background executor.
 */
package com.aldaren.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import analytics.tracker.AnalyticsManager;
import app.mvp.BasePresenter;
import app.callbacks.MultiTask;
import app.callbacks.ActionRunnable;
import contract.DownloadsPresenter;
import contract.DownloadsView;
import app.dispatch.DispatchRunnable2;
import app.dispatch2.DispatchRunnable;
import app.log.AsyncExecutors;
import app.log.TagLogger;
import app.browser.manager.DownloadController;
import mvp.SceneProvider;
import tabs.FileEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class WebBrowserDownloadsPresenter extends BasePresenter implements DownloadsPresenter {

    public static final TagLogger logger = new TagLogger("WebBrowserDownloadsPresenter");

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each callback sends its analytics event even with no view attached. It then reads the view
     * once into a local, so the null check and the call act on the same reference.
     */
    public final DownloadController.DownloadListener2 downloadListener =
            new DownloadController.DownloadListener2() {
                @Override
                public void onStarted(String url) {
                    AnalyticsManager.getInstance().sendEvent("ACT_StartDownload", null);
                    final DownloadsView view = (DownloadsView) WebBrowserDownloadsPresenter.this.view;
                    if (view != null) {
                        view.showDownloading(url);
                    }
                }

                @Override
                public void onCompleted(File file) {
                    AnalyticsManager.getInstance().sendEvent("ACT_DownloadSuccess", null);
                    final DownloadsView view = (DownloadsView) WebBrowserDownloadsPresenter.this.view;
                    if (view != null) {
                        view.showFileDownloaded(file);
                        // A finished download also triggers a list refresh, but only while a view
                        // is attached.
                        refreshDownloads();
                    }
                }

                @Override
                public void onFailed() {
                    AnalyticsManager.getInstance().sendEvent("ACT_DownloadFailed", null);
                    final DownloadsView view = (DownloadsView) WebBrowserDownloadsPresenter.this.view;
                    if (view != null) {
                        view.showDownloadFailed();
                    }
                }
            };

    /**
     * Set in onViewAttached to the process-wide DownloadController instance.
     */
    public DownloadController downloadManager;
    /**
     * Non-null only between onStart and onStop. Its own thread fires the refresh, which only
     * queues work on the background executor.
     */
    public Timer refreshTimer;

    @Override
    public final void downloadAgain(FileEntry file) {
        logger.debug("==> downloadAgain, url: " + file.name);

        AsyncExecutors.background.execute(new MultiTask(15, this, file));
    }

    @Override
    public final void cancelDownload(FileEntry file) {
        logger.debug("==> cancelDownload, url: " + file.name);

        AsyncExecutors.background.execute(new DispatchRunnable2(11, this, file));
    }

    @Override
    public final void clearAll() {
        AsyncExecutors.background.execute(new androidx.activity.l_2(this, 11));
    }

    @Override
    public final void removeDownload(FileEntry file) {
        logger.debug("==> removeDownload, url: " + file.name);

        AsyncExecutors.background.execute(new DispatchRunnable(13, this, file));
    }

    @Override
    public final void onStart() {
        // The listener list is created lazily. The contains check keeps a repeated onStart from
        // registering the same listener twice.
        if (downloadManager.listeners == null) {
            downloadManager.listeners = new ArrayList<>();
        }
        if (!downloadManager.listeners.contains(downloadListener)) {
            downloadManager.listeners.add(downloadListener);
        }
        // A running timer is cancelled first, so two onStart calls leave one refresh schedule, not
        // two. A cancelled Timer cannot be scheduled again, which is why a new one is created.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        // Delay 0 with a 1000 ms period: the list refreshes immediately, then once a second, for
        // example at 0 s, 1 s and 2 s, until onStop cancels it.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                refreshDownloads();
            }
        }, 0, 1000);
    }

    @Override
    public final void onStop() {
        // Removing the listener and nulling the timer make a later onStart start fresh.
        if (downloadManager.listeners != null && downloadManager.listeners.contains(downloadListener)) {
            downloadManager.listeners.remove(downloadListener);
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public final void onViewAttached(SceneProvider view) {
        Context context = ((DownloadsView) view).getContext();
        // Double-checked creation of the shared controller. The second check, under the class
        // lock, keeps two threads from each constructing an instance.
        if (DownloadController.instance == null) {
            synchronized (DownloadController.class) {
                if (DownloadController.instance == null) {
                    DownloadController.instance = new DownloadController(context);
                }
            }
        }
        downloadManager = DownloadController.instance;
    }

    /**
     * Called from the timer thread and from listener callbacks alike; it only queues a task on the
     * background executor and returns.
     */
    public final void refreshDownloads() {
        AsyncExecutors.background.execute(new ActionRunnable(this, 8));
    }
}
