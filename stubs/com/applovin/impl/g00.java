// Stand-in for an SDK-named class that R8 merged with a project lambda: the background task that stores a tab's new url.
package com.applovin.impl;

import android.content.ContentValues;

import com.aldaren.ui.presenter.WebBrowserTabPresenter;

import manager.TabDatabase;
import tabs.TabHistoryEntry;

public final class g00 implements Runnable {
    public final Object target;
    public final long id;
    public final String value;

    public g00(Object target, long id, String value) {
        this.target = target;
        this.id = id;
        this.value = value;
    }

    /** Writes the url to the tab row, then to the tab held in memory, as the title updater does for titles. */
    @Override
    public void run() {
        TabDatabase database = ((WebBrowserTabPresenter) target).database;
        ContentValues values = new ContentValues();
        values.put("url", value);
        database.tabDao.dbHelper.getWritableDatabase().update("tab", values, "_id = ? ", new String[]{String.valueOf(id)});
        database.tabsLock.lock();
        try {
            TabHistoryEntry entry = database.findTab(id);
            if (entry != null) {
                entry.url = value;
            }
        } finally {
            database.tabsLock.unlock();
        }
    }
}
