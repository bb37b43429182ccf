package manager;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.db.helper.DataOpenHelper;
import app.log.TagLogger;
import database.AppDbHelper;
import storage.ThumbnailFiles;
import tabs.TabHistoryEntry;

/**
 * The browser's open tabs: table tab, mirrored in memory once loaded, and the selected tab id
 * (prefs secure_browser). Listeners hear the tab count after every change.
 */
public final class TabDatabase {
    public static final TagLogger logger = new TagLogger("TabDatabase");
    public static volatile TabDatabase instance;

    public final Context context;
    public final TabDao tabDao;
    public final Lock tabsLock = new ReentrantLock();
    public final ArrayList<TabHistoryEntry> tabs = new ArrayList<>();
    public final ArrayList<ProgressListener> listeners = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean loadStarted;
    public volatile boolean loaded;
    public boolean historyFlag = true;

    public static TabDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (TabDatabase.class) {
                if (instance == null) {
                    instance = new TabDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public TabDatabase(Context context) {
        this.context = context;
        this.tabDao = new TabDao(context);
    }

    /**
     * Reads the tab table into memory, oldest first. Later calls do nothing.
     */
    public final void load() {
        if (loaded) {
            return;
        }
        ArrayList<TabHistoryEntry> rows = new ArrayList<>();
        try (Cursor cursor = tabDao.dbHelper.getReadableDatabase().query("tab", null, null, null, null, null, "_id ASC")) {
            while (cursor.moveToNext()) {
                TabHistoryEntry entry = new TabHistoryEntry();
                entry.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                entry.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                entry.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                entry.lastAccess = cursor.getLong(cursor.getColumnIndexOrThrow("last_access_time_utc"));
                rows.add(entry);
            }
        }
        tabsLock.lock();
        try {
            if (!loaded) {
                tabs.clear();
                tabs.addAll(rows);
                loaded = true;
            }
        } finally {
            tabsLock.unlock();
        }
    }

    public final ArrayList<TabHistoryEntry> getTabs() {
        load();
        tabsLock.lock();
        try {
            return new ArrayList<>(tabs);
        } finally {
            tabsLock.unlock();
        }
    }

    public final int getTabCount() {
        load();
        tabsLock.lock();
        try {
            return tabs.size();
        } finally {
            tabsLock.unlock();
        }
    }

    /**
     * Closes every tab and returns how many there were. With keepThumbnails false their
     * thumbnails are deleted too.
     */
    public final int getTabCount(boolean closeAll) {
        ArrayList<TabHistoryEntry> all = getTabs();
        if (closeAll) {
            for (TabHistoryEntry entry : all) {
                closeTab(entry.id, false);
            }
        }
        return all.size();
    }

    public final TabHistoryEntry findTab(long tabId) {
        tabsLock.lock();
        try {
            for (TabHistoryEntry entry : tabs) {
                if (entry.id == tabId) {
                    return entry;
                }
            }
            return null;
        } finally {
            tabsLock.unlock();
        }
    }

    public final long getSelectedTabId() {
        SharedPreferences prefs = context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        return prefs.getLong("selected_tab_id", 0L);
    }

    public final void setSelectedTabId(long tabId) {
        context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE).edit()
                .putLong("selected_tab_id", tabId).apply();
    }

    /**
     * Loads url in the tab with this id, or opens a new tab for it when no such tab exists (id
     * 0). A tab opened in the background is not selected. Returns the tab.
     */
    public final TabHistoryEntry openTab(boolean inBackground, String url, long tabId) {
        load();
        long now = System.currentTimeMillis();
        SQLiteDatabase db = tabDao.dbHelper.getWritableDatabase();
        TabHistoryEntry entry = tabId > 0 ? findTab(tabId) : null;
        ContentValues values = new ContentValues();
        values.put("last_access_time_utc", now);
        if (entry != null) {
            if (url != null) {
                values.put("url", url);
            }
            db.update("tab", values, "_id = ?", new String[]{String.valueOf(entry.id)});
            tabsLock.lock();
            try {
                if (url != null) {
                    entry.url = url;
                }
                entry.lastAccess = now;
            } finally {
                tabsLock.unlock();
            }
        } else {
            values.put("url", url);
            entry = new TabHistoryEntry();
            entry.id = db.insert("tab", null, values);
            entry.url = url;
            entry.lastAccess = now;
            tabsLock.lock();
            try {
                tabs.add(entry);
            } finally {
                tabsLock.unlock();
            }
        }
        if (!inBackground) {
            setSelectedTabId(entry.id);
        }
        notifyCountChanged();
        return entry;
    }

    /**
     * Removes the tab. If it was selected, the most recently used remaining tab is selected.
     */
    public final void closeTab(long tabId, boolean keepThumbnail) {
        load();
        tabDao.dbHelper.getWritableDatabase().delete("tab", "_id = ?", new String[]{String.valueOf(tabId)});
        TabHistoryEntry next = null;
        tabsLock.lock();
        try {
            TabHistoryEntry entry = findTab(tabId);
            if (entry != null) {
                tabs.remove(entry);
            }
            for (TabHistoryEntry other : tabs) {
                if (next == null || other.lastAccess > next.lastAccess) {
                    next = other;
                }
            }
        } finally {
            tabsLock.unlock();
        }
        if (!keepThumbnail) {
            ThumbnailFiles.getThumbnailFile(context, tabId).delete();
        }
        if (getSelectedTabId() == tabId) {
            setSelectedTabId(next == null ? 0L : next.id);
        }
        notifyCountChanged();
    }

    public final void setHistoryFlag(boolean historyFlag) {
        this.historyFlag = historyFlag;
    }

    private void notifyCountChanged() {
        int count = getTabCount();
        handler.post(() -> {
            for (ProgressListener listener : new ArrayList<>(listeners)) {
                listener.onProgressChanged(count);
            }
        });
    }

    /**
     * Hears the number of open tabs.
     */
    public interface ProgressListener {
        void onProgressChanged(int tabCount);
    }

    /**
     * The tab table's access to the app database.
     */
    public static final class TabDao {
        public final DataOpenHelper dbHelper;

        public TabDao(Context context) {
            dbHelper = AppDbHelper.getInstance(context);
        }
    }
}
