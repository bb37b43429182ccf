package app.dispatch;

import com.aldaren.ui.presenter.WebBrowserBookmarkPresenter;

import java.util.List;

import contract.BookmarkView;
import tabs.TabRecord;

/**
 * Hands a result worked out on a background thread to a view; it is posted to the main thread's
 * handler. Kind 11: the bookmark list loaded by app.callbacks.TaskRunnable2 goes to the bookmark
 * presenter's view.
 */
public final class MainThreadRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MainThreadRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (kind) {
            case 11: {
                BookmarkView view = (BookmarkView) ((WebBrowserBookmarkPresenter) target).view;
                // The view is null once it is detached; the list is then dropped.
                if (view != null) {
                    view.showBookmarks((List<TabRecord>) argument);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
