/*
 * Whatever thread runs this task deletes the row with this id through the presenter's url manager,
 * then posts the suggestion reload through the presenter's handler, so the reload comes after the
 * delete.
 */
package records;

import com.aldaren.ui.presenter.WebBrowserEditUrlPresenter;

/**
 * Deletes one browsing-history entry, then reloads the url editor's suggestions.
 */
public final class HistoryRemoveRunnable implements Runnable {
    public final WebBrowserEditUrlPresenter presenter;
    public final long id;

    public HistoryRemoveRunnable(WebBrowserEditUrlPresenter presenter, long id) {
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public void run() {
        presenter.urlManager.database.delete(id);
        presenter.handler.post(() -> presenter.loadSuggestions(null));
    }
}
