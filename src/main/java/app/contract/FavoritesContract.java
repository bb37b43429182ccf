/*
 * Declares the favorites presenter's requests: load favorites, load labels, delete the given ids.
 */
package app.contract;

import java.util.Set;

import app.mvp.Presenter;

/**
 * The favorites screen's presenter.
 */
public interface FavoritesContract extends Presenter {
    void loadFavorites();

    void loadLabels();

    void deleteFavorites(Set ids);
}
