package app.contract;

import app.model.filter.ProductInfo;
import mvp.SceneProvider;

/** The product result screen, as its presenter sees it. */
public interface ScanResultProductView extends SceneProvider {
    void hideProgressDialog();

    void onProductLoaded(ProductInfo productInfo);

    void onFavoriteChanged(boolean isFavorite);

    void onPendingFavorite(String content);

    void onOpenUrlRequested(String url);
}
