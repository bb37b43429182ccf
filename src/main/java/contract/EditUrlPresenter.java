/*
 * Actions of the url editor: remove a history entry by id, paste from or clear the clipboard, save
 * a url, and load suggestions for a query.
 */
package contract;

import app.mvp.Presenter;

/**
 * The url editor's presenter.
 */
public interface EditUrlPresenter extends Presenter {
    void removeHistory(long id);

    void pasteFromClipboard();

    void saveUrl(String url);

    void loadSuggestions(String query);

    void clearClipboard();
}
