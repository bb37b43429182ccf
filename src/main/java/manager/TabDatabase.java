package manager;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.db.helper.DataOpenHelper;
import app.log.TagLogger;
import database.AppDbHelper;
import storage.ThumbnailFiles;
import tabs.TabHistoryEntry;

/**
 * The browser's open tabs: table tab, mirrored in memory once loaded, and the current tab id
 * (prefs secure_browser/current_tab_id). A tab closed from the tab manager stays pending for a
 * few seconds, so it can be restored (undo), before it is deleted. Listeners hear the number of
 * open tabs after every change.
 */
public final class TabDatabase {
    public static final TagLogger logger = new TagLogger("TabDatabase");
    public static final long PENDING_REMOVE_DELAY_MS = 4000L;
    public static volatile TabDatabase instance;

    public final Context context;
    public final TabDao tabDao;
    public final Lock lock = new ReentrantLock();
    /** The same lock as lock, under the name the tab updaters use. */
    public final Lock tabsLock = lock;
    public final ArrayList<TabHistoryEntry> tabs = new ArrayList<>();
    public final HashSet<Long> pendingRemoveIds = new HashSet<>();
    public final ArrayList<ProgressListener> listeners = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Posted after a closing; runs commitPendingRemoves. */
    public final Runnable removeRunnable = new androidx.activity.k_2(this, 13);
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
        lock.lock();
        try {
            if (!loaded) {
                tabs.clear();
                tabs.addAll(rows);
                loaded = true;
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * The open tabs, without those pending removal.
     */
    public final ArrayList<TabHistoryEntry> getTabs() {
        load();
        lock.lock();
        try {
            ArrayList<TabHistoryEntry> open = new ArrayList<>(tabs.size());
            for (TabHistoryEntry entry : tabs) {
                if (!pendingRemoveIds.contains(entry.id)) {
                    open.add(entry);
                }
            }
            return open;
        } finally {
            lock.unlock();
        }
    }

    public final int getTabCount() {
        return getTabs().size();
    }

    /**
     * With closeAll, every open tab is closed (pending, so it can be undone). Returns the number
     * of tabs that were open.
     */
    public final int getTabCount(boolean closeAll) {
        ArrayList<TabHistoryEntry> open = getTabs();
        if (closeAll) {
            for (TabHistoryEntry entry : open) {
                closeTab(entry.id, true);
            }
        }
        return open.size();
    }

    public final TabHistoryEntry findTab(long tabId) {
        lock.lock();
        try {
            for (TabHistoryEntry entry : tabs) {
                if (entry.id == tabId) {
                    return entry;
                }
            }
            return null;
        } finally {
            lock.unlock();
        }
    }

    public final long getSelectedTabId() {
        SharedPreferences prefs = context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        return prefs == null ? -1L : prefs.getLong("current_tab_id", -1L);
    }

    public final void selectTab(long tabId) {
        SharedPreferences prefs = context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.edit().putLong("current_tab_id", tabId).apply();
        }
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
            lock.lock();
            try {
                if (url != null) {
                    entry.url = url;
                }
                entry.lastAccess = now;
            } finally {
                lock.unlock();
            }
        } else {
            values.put("url", url);
            entry = new TabHistoryEntry();
            entry.id = db.insert("tab", null, values);
            entry.url = url;
            entry.lastAccess = now;
            lock.lock();
            try {
                tabs.add(entry);
            } finally {
                lock.unlock();
            }
        }
        if (!inBackground) {
            selectTab(entry.id);
        }
        notifyTabsChanged();
        return entry;
    }

    /**
     * Closes the tab: at once, or (undoable) after PENDING_REMOVE_DELAY_MS unless
     * pendingRemoveIds is cleared first. If it was the current tab, the most recently used open
     * tab becomes current.
     */
    public final void closeTab(long tabId, boolean undoable) {
        load();
        if (undoable) {
            lock.lock();
            try {
                pendingRemoveIds.add(tabId);
            } finally {
                lock.unlock();
            }
            handler.removeCallbacks(removeRunnable);
            handler.postDelayed(removeRunnable, PENDING_REMOVE_DELAY_MS);
        } else {
            deleteTab(tabId);
        }
        if (getSelectedTabId() == tabId) {
            TabHistoryEntry next = null;
            for (TabHistoryEntry other : getTabs()) {
                if (next == null || other.lastAccess > next.lastAccess) {
                    next = other;
                }
            }
            selectTab(next == null ? -1L : next.id);
        }
        notifyTabsChanged();
    }

    /**
     * Deletes the tabs pending removal, with their thumbnails and saved page states.
     */
    public final void commitPendingRemoves() {
        ArrayList<Long> ids;
        lock.lock();
        try {
            ids = new ArrayList<>(pendingRemoveIds);
            pendingRemoveIds.clear();
        } finally {
            lock.unlock();
        }
        logger.debug("==> commitPendingRemoves, count: " + ids.size());
        for (long id : ids) {
            deleteTab(id);
        }
    }

    private void deleteTab(long tabId) {
        tabDao.dbHelper.getWritableDatabase().delete("tab", "_id = ?", new String[]{String.valueOf(tabId)});
        lock.lock();
        try {
            TabHistoryEntry entry = findTab(tabId);
            if (entry != null) {
                tabs.remove(entry);
            }
        } finally {
            lock.unlock();
        }
        ThumbnailFiles.getThumbnailFile(context, tabId).delete();
        ThumbnailFiles.getWebStateFile(context, tabId).delete();
    }

    public final void setHistoryFlag(boolean historyFlag) {
        this.historyFlag = historyFlag;
    }

    /**
     * Tells the listeners, on the main thread, how many tabs are open.
     */
    public final void notifyTabsChanged() {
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
