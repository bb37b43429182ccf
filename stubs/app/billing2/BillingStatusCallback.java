// Stand-in for Play Billing's BillingFlowParams: the product (and offer) a purchase flow is launched for.
package app.billing2;

import java.util.ArrayList;
import java.util.List;

public final class BillingStatusCallback {
    public final List<ProductParams> productList;

    public BillingStatusCallback(ParamsBuilder builder) {
        this.productList = builder.productList;
    }

    public static final class ParamsBuilder {
        public ArrayList<ProductParams> productList;

        public BillingStatusCallback build() {
            if (productList == null || productList.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            productList.forEach(new ProductDetailsParamsValidator());
            return new BillingStatusCallback(this);
        }
    }

    /** One product of the flow: its details and, for a subscription, the offer token. */
    public static final class ProductParams {
        public final ProductDetails productDetails;
        public final String offerToken;

        public ProductParams(Builder builder) {
            this.productDetails = builder.productDetails;
            this.offerToken = builder.offerToken;
        }

        public static final class Builder {
            public ProductDetails productDetails;
            public String offerToken;
        }
    }
}
