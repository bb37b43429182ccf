/*
 * Shared, lazily created set of URL strings guarded by a read-write lock, so many threads can test
 * membership at once while a writer holding writeLock shuts them out.
 */
package app.browser.manager;

import android.text.TextUtils;

import app.db.DownloadDatabase;

import java.util.HashSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class UrlSetCache {
    public static volatile UrlSetCache instance;
    public final HashSet<String> urls = new HashSet<>();

    public DownloadDatabase database;

    public boolean loaded = false;

    public final Lock readLock;
    public final Lock writeLock;

    /**
     * The volatile field plus the second check inside the lock mean only one instance is ever
     * built.
     */
    public static UrlSetCache getInstance() {
        if (instance == null) {
            synchronized (UrlSetCache.class) {
                if (instance == null) {
                    instance = new UrlSetCache();
                }
            }
        }
        return instance;
    }

    public UrlSetCache() {
        ReadWriteLock rwLock = new ReentrantReadWriteLock();

        this.readLock = rwLock.readLock();
        this.writeLock = rwLock.writeLock();
    }


    /**
     * Null or empty input returns false without locking; any other input is an exact,
     * case-sensitive string match.
     */
    public final boolean containsUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        readLock.lock();
        try {
            return urls.contains(url);
        } finally {
            readLock.unlock();
        }
    }

}
