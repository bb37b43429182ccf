/*
 * Handles the tab manager screen by handing each tab operation to the shared background executor
 * as a task that holds this presenter. onStart instead posts its work to the main-thread handler.
 * The database field is set from the TabDatabase singleton in onViewAttached and must be in place
 * before those tasks run.
 */
package com.aldaren.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.d_2;
import androidx.appcompat.widget.h1_2;

import app.mvp.BasePresenter;
import app.callbacks.TaskRunnable3;
import com.applovin.impl.e00;
import contract.ManageTabPresenter;
import contract.ManageTabView;
import app.dispatch.UiActionRunnable;
import jobs.TabRemoveRunnable;
import app.log.AsyncExecutors;
import manager.TabDatabase;
import mvp.SceneProvider;
import tabs.TabHistoryEntry;

public class WebBrowserManageTabPresenter extends BasePresenter implements ManageTabPresenter {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public TabDatabase database;

    @Override
    public final void clearTabs() {
        AsyncExecutors.background.execute(new UiActionRunnable(this, 4));
    }

    @Override
    public final void refreshTabs() {
        AsyncExecutors.background.execute(new d_2(this, 15));
    }

    @Override
    public final void selectTab(long id) {
        AsyncExecutors.background.execute(new e00(this, id, 1));
    }

    @Override
    public final void removeTab(TabHistoryEntry entry) {
        AsyncExecutors.background.execute(new TabRemoveRunnable(12, this, entry));
    }

    @Override
    public final void closeCurrentTab() {
        AsyncExecutors.background.execute(new TaskRunnable3(this, 7));
    }

    @Override
    public final void onStart() {
        // Posting instead of running directly means the work runs on the main looper after the
        // current message finishes, even when onStart itself runs on the main thread.
        handler.post(new h1_2(this, 6));
    }

    @Override
    public final void onViewAttached(SceneProvider view) {
        database = TabDatabase.getInstance(((ManageTabView) view).getContext());
    }
}
