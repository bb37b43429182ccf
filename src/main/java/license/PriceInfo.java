/*
 * Base for priced products: an immutable product id paired with a numeric price.
 */
package license;

public abstract class PriceInfo {
    public final String productId;

    public final double price;

    public PriceInfo(String productId, double price) {
        this.productId = productId;
        this.price = price;
    }
}
