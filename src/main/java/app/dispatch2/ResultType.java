/*
 * Merges the stored hosts into the cache's URL set and keeps the entries already there. The
 * database object is created on the cache when it is absent, then reused by later runs.
 */
package app.dispatch2;

import android.content.Context;

import app.browser.manager.UrlSetCache;
import app.db.DownloadDatabase;

import java.util.HashSet;

/** Background load of the desktop-mode hosts into the shared UrlSetCache (kind 15). */
public final class ResultType implements Runnable {
    public final int kind;
    public final UrlSetCache cache;
    public final Context context;

    public ResultType(int kind, UrlSetCache cache, Context context) {
        this.kind = kind;
        this.cache = cache;
        this.context = context;
    }

    @Override
    public void run() {
        if (cache.database == null) {
            cache.database = new DownloadDatabase(context.getApplicationContext());
        }
        // The query runs before the lock is taken, so the write lock covers only the addAll.
        HashSet<String> hosts = cache.database.loadHosts();
        cache.writeLock.lock();
        try {
            cache.urls.addAll(hosts);
        } finally {
            cache.writeLock.unlock();
        }
    }
}
