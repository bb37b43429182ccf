/*
 * Presents the bookmark list by handing each user action to the shared background executor as a
 * task that holds this presenter. The BookmarkController and TabDatabase singletons are fetched
 * only when the view attaches. Both fields stay null until onViewAttached runs, so
 * clearPendingRemoves needs an attached view first.
 */
package com.aldaren.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.locks.Lock;

import app.mvp.BasePresenter;
import app.callbacks.TaskRunnable2;
import contract.BookmarkPresenter;
import contract.BookmarkView;
import app.dispatch.ActionRunnable;
import app.dispatch.RunnableDispatcher;
import app.log.AsyncExecutors;
import app.browser.manager.BookmarkController;
import manager.TabDatabase;
import mvp.SceneProvider;
import tabs.TabRecord;

public class WebBrowserBookmarkPresenter extends BasePresenter implements BookmarkPresenter {

    public BookmarkController bookmarks;
    public TabDatabase database;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void clearPendingRemoves() {
        BookmarkController bookmarks = this.bookmarks;
        BookmarkController.logger.debug("==> undoPendingRemoves");
        // Unschedules the controller's removal runnable before emptying the id set. The set is
        // cleared under the controller's write lock, so code holding that lock never sees it
        // partly cleared.
        bookmarks.handler.removeCallbacks(bookmarks.removeRunnable);
        Lock lock = bookmarks.writeLock;
        lock.lock();
        try {
            bookmarks.pendingRemoveIds.clear();
        } finally {
            lock.unlock();
        }
        // Queues the same task that onStart queues, and does so only after the pending ids are
        // gone.
        AsyncExecutors.background.execute(new TaskRunnable2(this, 9));
    }

    @Override
    public final void deleteBookmark(TabRecord selectedBookmark) {
        AsyncExecutors.background.execute(new ActionRunnable(7, this, selectedBookmark));
    }

    @Override
    public final void addBookmark(TabRecord selectedBookmark) {
        AsyncExecutors.background.execute(new RunnableDispatcher(8, this, selectedBookmark));
    }

    @Override
    public final void onStart() {
        AsyncExecutors.background.execute(new TaskRunnable2(this, 9));
    }

    @Override
    public final void onViewAttached(SceneProvider view) {
        BookmarkView bookmarkView = (BookmarkView) view;
        // The controller and the database come from process-wide getInstance calls on the view's
        // Context, so every presenter that attaches gets the same objects.
        bookmarks = BookmarkController.getInstance(bookmarkView.getContext());
        database = TabDatabase.getInstance(bookmarkView.getContext());
    }
}
