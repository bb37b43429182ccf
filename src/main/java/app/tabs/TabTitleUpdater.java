/*
 * Runnable that renames tab tabId: it first writes the title to the tab table row whose _id
 * matches, then, under the database's tabsLock, sets the title on the in-memory entry found for
 * that id.
 */
package app.tabs;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import manager.TabDatabase;
import app.db.helper.DataOpenHelper;

import com.aldaren.ui.presenter.WebBrowserTabPresenter;

import java.util.concurrent.locks.Lock;

import tabs.TabHistoryEntry;

public final class TabTitleUpdater implements Runnable {

    private final WebBrowserTabPresenter presenter;

    private final long tabId;

    private final String title;

    public TabTitleUpdater(WebBrowserTabPresenter presenter, long tabId, String title) {
        this.presenter = presenter;
        this.tabId = tabId;
        this.title = title;
    }

    @Override
    public void run() {
        TabDatabase database = this.presenter.database;
        SQLiteDatabase writableDatabase = ((DataOpenHelper) database.tabDao.dbHelper).getWritableDatabase();
        ContentValues cv = new ContentValues();

        String title = this.title;
        cv.put("title", title);

        long tabId = this.tabId;
        String[] whereArgs = new String[]{String.valueOf(tabId)};
        // An unknown id updates zero rows without error.
        writableDatabase.update("tab", cv, "_id = ? ", whereArgs);

        Lock lock = database.tabsLock;
        // The lock guards the shared in-memory tab entries; the finally releases it even if
        // findTab throws.
        lock.lock();
        try {
            TabHistoryEntry entry = database.findTab(tabId);
            // With no cached entry, only the stored row changes.
            if (entry != null) {
                entry.title = title;
            }
        } finally {
            lock.unlock();
        }
    }
}
