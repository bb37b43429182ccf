// Stand-in for Play Billing's QueryPurchasesParams: the product type ("inapp" or "subs") whose purchases are asked for.
package app.billing2;

public final class InAppQueryParams {
    public final String productType;

    public InAppQueryParams(Builder builder) {
        if (builder.productType == null) {
            throw new IllegalArgumentException("Product type must be set");
        }
        this.productType = builder.productType;
    }

    public static final class Builder {
        public String productType;
    }
}
