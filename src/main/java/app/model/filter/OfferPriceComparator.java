package app.model.filter;

import java.util.Comparator;

/**
 * Orders offers by price, cheapest first, so the best price comes at position 0 of the price list.
 */
public final class OfferPriceComparator implements Comparator<ProductInfo.Offer> {
    @Override
    public int compare(ProductInfo.Offer first, ProductInfo.Offer second) {
        return Float.compare(first.price, second.price);
    }
}
