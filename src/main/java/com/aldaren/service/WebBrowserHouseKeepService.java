/*
 * Runs as queued background work that trims stored browsing data and then deletes cached favicon
 * files. When the intent's "clear_all" extra is true it wipes the history table, resets the tab
 * history flag, empties the in-memory desktop-mode URL set and its table, and clears WebView
 * client certificate choices. Otherwise it caps history at the 2000 most recent visits. In both
 * cases it then collects URLs from the history, web_url and tab tables, reduces them to a host
 * set, and deletes the favicon files that an ExcludedNameFilter built from that set accepts.
 */
package com.aldaren.service;

import config.EncodingConfig;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.locks.Lock;

import app.db.BookmarkDatabase;
import app.db.BrowsingHistoryDatabase;

import app.browser.manager.BookmarkController;
import app.browser.manager.BrowsingHistoryController;
import app.browser.manager.ExcludedNameFilter;
import app.browser.manager.FavIconController;
import manager.TabDatabase;
import app.browser.manager.UrlSetCache;
import app.db.helper.DataOpenHelper;
import app.log.TagLogger;
import app.util.FileUtils;

import androidx.core.app.JobIntentService;

public class WebBrowserHouseKeepService extends JobIntentService {
    public static final TagLogger logger = new TagLogger("WebBrowserHouseKeepService");

    @Override
    public final void onHandleWork(Intent intent) {
        // A missing extra reads as false, so a plain intent takes the trimming path rather than
        // the full wipe.
        boolean clearAll = intent.getBooleanExtra("clear_all", false);
        if (clearAll) {
            ((DataOpenHelper) BrowsingHistoryController.getInstance(this).database.dbHelper)
                    .getWritableDatabase().delete("browser_history", null, null);
            TabDatabase.getInstance(this).setHistoryFlag(false);
            UrlSetCache desktopModeCache = UrlSetCache.getInstance();
            Lock lock = desktopModeCache.writeLock;
            // The shared URL set is cleared only while holding its write lock, and the unlock sits
            // in finally so an exception cannot leave the lock held.
            lock.lock();
            try {
                desktopModeCache.urls.clear();
            } finally {
                lock.unlock();
            }
            ((DataOpenHelper) new app.db.DownloadDatabase(this).dbHelper)
                    .getWritableDatabase().delete("desktop_mode", null, null);
            // The callback argument is null, so nothing is notified when clearing completes.
            WebView.clearClientCertPreferences(null);
        } else {
            // Keep only the 2000 most recently visited history entries
            BrowsingHistoryDatabase historyStore = BrowsingHistoryController.getInstance(this).database;
            SQLiteDatabase readableDatabase = ((DataOpenHelper) historyStore.dbHelper).getReadableDatabase();
            int historyCount = 0;
            Cursor countCursor = null;
            try {
                // If the cursor is empty or the alias column is missing, historyCount stays 0 and
                // the code takes the no-trim branch.
                countCursor = readableDatabase.query("browser_history", new String[]{"COUNT(*) AS item_count"},
                        null, null, null, null, null);
                if (countCursor != null && countCursor.moveToFirst()) {
                    int columnIndex = countCursor.getColumnIndex("item_count");
                    if (columnIndex >= 0) {
                        historyCount = countCursor.getInt(columnIndex);
                    }
                }
            } finally {
                if (countCursor != null) {
                    countCursor.close();
                }
            }
            TagLogger historyLogger = BrowsingHistoryController.logger;
            // With exactly 2000 rows everything is kept; with 2500 rows the trimming branch runs.
            if (historyCount <= 2000L) {
                historyLogger.debug("No need to remove obsolete histories, historyCount: " + historyCount);
            } else {
                Cursor visitTimeCursor = null;
                long oldestKeptVisitTime;
                try {
                    // Rows come back newest first and are limited to 2000, so the last row holds
                    // the visit time of the 2000th newest entry.
                    visitTimeCursor = ((DataOpenHelper) historyStore.dbHelper).getReadableDatabase()
                            .query("browser_history", new String[]{"last_visit_time_utc"}, null, null, null, null,
                                    "last_visit_time_utc DESC", String.valueOf(2000L));
                    // Without a last row the cutoff falls back to 0, and the delete below then
                    // removes only rows with negative times.
                    oldestKeptVisitTime = visitTimeCursor != null && visitTimeCursor.moveToLast()
                            ? visitTimeCursor.getLong(visitTimeCursor.getColumnIndex("last_visit_time_utc")) : 0L;
                } finally {
                    if (visitTimeCursor != null) {
                        visitTimeCursor.close();
                    }
                }
                // The comparison is strict, so rows that share the cutoff time all survive. If the
                // 2000th and 2001st entries both have time T, both are kept and more than 2000
                // rows remain.
                historyLogger.debug("Removed obsolete histories, deletedRows: "
                        + ((DataOpenHelper) historyStore.dbHelper).getWritableDatabase()
                        .delete("browser_history", "last_visit_time_utc<?",
                                new String[]{String.valueOf(oldestKeptVisitTime)}));
            }
        }

        // Collect the hosts still referenced by history, saved urls and tabs
        HashSet<String> hosts = new HashSet<>();
        ArrayList<String> urls = new ArrayList<>();

        BrowsingHistoryDatabase historyUrlStore = BrowsingHistoryController.getInstance(this).database;
        ArrayList<String> historyUrls = new ArrayList<>();
        // Try-with-resources closes the cursor even when the column lookup or a read throws.
        try (Cursor historyCursor = ((DataOpenHelper) historyUrlStore.dbHelper).getReadableDatabase()
                .query("browser_history", new String[]{"url"}, null, null, null, null, null, null)) {
            if (historyCursor != null && historyCursor.moveToFirst()) {
                // Throws IllegalArgumentException if the column is absent, which aborts the rest
                // of the work, including favicon cleanup.
                int columnIndexOrThrow = historyCursor.getColumnIndexOrThrow("url");
                do {
                    historyUrls.add(historyCursor.getString(columnIndexOrThrow));
                } while (historyCursor.moveToNext());
            }
        }
        urls.addAll(historyUrls);

        BookmarkDatabase webUrlStore = BookmarkController.getInstance(this).database;
        ArrayList<String> webUrls = new ArrayList<>();
        // The query runs before the try, so if it throws there is no cursor to close.
        Cursor webUrlCursor = ((DataOpenHelper) webUrlStore.dbHelper).getReadableDatabase()
                .query("web_url", new String[]{"url"}, null, null, null, null, null, null);
        try {
            if (webUrlCursor != null && webUrlCursor.moveToFirst()) {
                int columnIndexOrThrow = webUrlCursor.getColumnIndexOrThrow("url");
                do {
                    webUrls.add(webUrlCursor.getString(columnIndexOrThrow));
                } while (webUrlCursor.moveToNext());
            }
        } finally {
            if (webUrlCursor != null) {
                webUrlCursor.close();
            }
        }
        urls.addAll(webUrls);

        TabDatabase.TabDao tabStore = TabDatabase.getInstance(this).tabDao;
        ArrayList<String> tabUrls = new ArrayList<>();
        Cursor tabCursor = null;
        try {
            tabCursor = ((DataOpenHelper) tabStore.dbHelper).getReadableDatabase()
                    .query("tab", new String[]{"url"}, null, null, null, null, null, null);
            if (tabCursor != null && tabCursor.moveToFirst()) {
                int columnIndexOrThrow = tabCursor.getColumnIndexOrThrow("url");
                do {
                    tabUrls.add(tabCursor.getString(columnIndexOrThrow));
                } while (tabCursor.moveToNext());
            }
        } finally {
            if (tabCursor != null) {
                tabCursor.close();
            }
        }
        urls.addAll(tabUrls);

        // URLs may repeat across the three lists; only their hosts matter.
        for (String url : urls) {
            String host = null;
            try {
                // A null or malformed URL throws MalformedURLException and is skipped, so it
                // contributes no host.
                host = new URL(url).getHost();
            } catch (MalformedURLException e) {
            }
            if (host != null) {
                hosts.add(host);
            }
        }

        FavIconController.getInstance();
        int count = 0;
        File[] obsoleteFavIconFiles = new File(new File(getExternalFilesDir(null), "web_browser"), "fav_icon")
                .listFiles(new ExcludedNameFilter(hosts));
        if (obsoleteFavIconFiles != null) {
            for (File favIconFile : obsoleteFavIconFiles) {
                // Only files actually removed are counted, so count can be lower than the number
                // of matches.
                if (FileUtils.deleteIfExists(favIconFile)) {
                    ++count;
                }
            }
        }
        logger.debug(EncodingConfig.concat("Obsolete fav icons cleared, count: ", count));
    }
}
