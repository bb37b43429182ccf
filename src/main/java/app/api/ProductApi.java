package app.api;

import app.log.TagLogger;

/**
 * The product information API (HTTP GET product/info with code, region, language, version),
 * called by ProductInfoFetcher; this holds its log.
 */
public final class ProductApi {
    public static final TagLogger LOG = new TagLogger("ProductApi");

    private ProductApi() {
    }
}
