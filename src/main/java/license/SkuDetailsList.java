/*
 * One page of priced products, with the overall total and whether a further page exists.
 */
package license;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsList {
    public final int page;
    public final List<PriceInfo> items;
    public final int total;
    public final boolean hasNext;

    /**
     * The list is stored as given, so later changes to it show through items; note that page comes
     * last.
     */
    public SkuDetailsList(List<PriceInfo> items, int total, boolean hasNext, int page) {
        this.items = items;
        this.total = total;
        this.hasNext = hasNext;
        this.page = page;
    }
}
