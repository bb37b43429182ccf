/*
 * Concrete price entry for a Play product, adding nothing to the base id and price.
 */
package license;

public final class PlayPriceInfo extends PriceInfo {
    public PlayPriceInfo(String productId, double price) {
        super(productId, price);
    }
}
