package app.product;

import android.content.Context;

/**
 * Process-wide holder for product lookups: keeps the context whose region the product API is
 * asked for. ProductInfoFetcher creates it on first use.
 */
public final class ProductInfoRepository {
    public static volatile ProductInfoRepository instance;
    public final Context context;

    public ProductInfoRepository(Context context) {
        this.context = context.getApplicationContext();
    }
}
