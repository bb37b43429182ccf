/*
 * Actions the bookmark list asks of its presenter: clear pending removals, delete a bookmark, add
 * one.
 */
package contract;

import app.mvp.Presenter;
import tabs.TabRecord;

/**
 * The bookmark list's presenter.
 */
public interface BookmarkPresenter extends Presenter {
    void clearPendingRemoves();

    void deleteBookmark(TabRecord selectedBookmark);

    void addBookmark(TabRecord selectedBookmark);
}
