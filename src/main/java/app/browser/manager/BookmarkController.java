/*
 * Deletes bookmark rows from the web_url table either at once or after a four-second delay that
 * later calls can cut short. A deferred removal records the id in pendingRemoveIds and posts
 * removeRunnable on the main-thread handler. Each new removeBookmark call first cancels that post
 * and deletes whatever is pending, so an earlier deferred removal is carried out right away. The
 * write lock guards the pending set, and one shared instance is created on the first getInstance
 * call.
 */
package app.browser.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.db.BookmarkDatabase;
import app.db.helper.DataOpenHelper;
import app.dispatch.BookmarkRunnable;
import app.log.TagLogger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class BookmarkController {
    public static final TagLogger logger = new TagLogger("BookmarkController");
    public static volatile BookmarkController instance;
    public final BookmarkDatabase database;
    // 延迟后实际删除书签
    public final HashSet<Long> pendingRemoveIds;
    public final Handler handler;
    public final BookmarkRunnable removeRunnable;
    public final Lock readLock;
    public final Lock writeLock;

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, and the second check stops two threads from both constructing one.
     */
    public static BookmarkController getInstance(Context context) {
        if (instance == null) {
            synchronized (BookmarkController.class) {
                if (instance == null) {
                    instance = new BookmarkController(context);
                }
            }
        }
        return instance;
    }

    public BookmarkController(Context context) {
        handler = new Handler(Looper.getMainLooper());
        removeRunnable = new BookmarkRunnable(BookmarkController.this, 7);
        database = new BookmarkDatabase(context);
        pendingRemoveIds = new HashSet<>();
        ReadWriteLock rwLock = new ReentrantReadWriteLock();
        readLock = rwLock.readLock();
        writeLock = rwLock.writeLock();
    }

    /**
     * Each pending id is deleted by its _id with a separate delete call; the loop and the clear
     * both run under the write lock, so an add from another thread waits until the set is empty.
     */
    public final void applyPendingRemoves() {
        HashSet<Long> toRemove = this.pendingRemoveIds;
        logger.debug("==> applyPendingRemoves, toRemove: " + toRemove.size());

        this.writeLock.lock();
        try {
            if (toRemove.isEmpty()) {
                return;
            }

            Iterator<Long> iterator = toRemove.iterator();

            while (iterator.hasNext()) {
                long bookmarkId = iterator.next();
                ((DataOpenHelper) this.database.dbHelper).getWritableDatabase().delete("web_url", "_id=?", new String[]{String.valueOf(bookmarkId)});
            }
            toRemove.clear();
        } finally {
            this.writeLock.unlock();
        }

    }
    public final void removeBookmark(long bookmarkId, boolean delayExecution) {
        Handler handler = this.handler;
        BookmarkRunnable removeRunnable = this.removeRunnable;
        // Cancelling the queued post and then flushing turns any earlier deferred removal into an
        // immediate delete before this id is handled.
        handler.removeCallbacks(removeRunnable);
        this.applyPendingRemoves();
        if (delayExecution) {
            this.writeLock.lock();
            try {
                this.pendingRemoveIds.add(bookmarkId);
            } finally {
                this.writeLock.unlock();
            }

            this.handler.postDelayed(removeRunnable, 4000L);
        } else {
            ((DataOpenHelper) this.database.dbHelper).getWritableDatabase().delete("web_url", "_id=?", new String[]{String.valueOf(bookmarkId)});
        }

    }

}
