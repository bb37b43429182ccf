package app.dispatch;

import app.browser.manager.BookmarkController;

/**
 * BookmarkController's delayed removal: deletes the bookmarks still pending when it runs.
 */
public final class BookmarkRunnable implements Runnable {
    public final BookmarkController controller;
    public final int kind;

    public BookmarkRunnable(BookmarkController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.applyPendingRemoves();
    }
}
