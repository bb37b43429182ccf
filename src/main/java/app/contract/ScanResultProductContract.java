/*
 * Lists the product result presenter's operations: loading, reloading and updating a product by
 * its scanned content, checking its favorite state, saving its image, refreshing stores and
 * merging product info.
 */
package app.contract;

import android.graphics.drawable.Drawable;

import app.model.filter.ProductInfo;
import app.mvp.Presenter;

/** What the product result screen asks of its presenter. */
public interface ScanResultProductContract extends Presenter {
    void saveProductImage(Drawable drawable, String content);

    void loadProduct(String content);

    void checkFavorite(String content);

    void reloadProduct();

    ProductInfo mergeInfo(ProductInfo info, ProductInfo.ProductDetails detail);

    void refreshStores();

    void updateProduct(String content, String imageUrl);

    ProductInfo mergeProductInfo(ProductInfo info, ProductInfo newInfo);
}
