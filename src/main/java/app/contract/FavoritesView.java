package app.contract;

import app.db.FavoriteCursor;
import mvp.SceneProvider;

/**
 * The favorites screen as its presenter sees it.
 */
public interface FavoritesView extends SceneProvider {
    void showFavorites(FavoriteCursor cursor);

    void showClearingDialog(String tag);

    void onClearFinished(boolean success);
}
