/*
 * Describes a sellable item: a sku type code, item id and Play details, plus mutable billing
 * period, free-trial and discount settings. The nested classes hold the Play side: a price amount
 * with a lazily resolved currency symbol, the chosen subscription offer, and the product details
 * object. toString joins all of these into one string.
 */
package license;

import java.util.Currency;

public final class ThinkSku {
    public final int skuType;
    public final PlaySkuDetailInfo playSkuDetails;
    public LicensePeriod billingPeriod;
    public boolean supportFreeTrial = false;
    public int freeTrialDays = 0;
    public final String skuItemId;
    public double discountPercent = 0;

    public ThinkSku(int skuType, String skuItemId, PlaySkuDetailInfo playSkuDetails) {
        this.skuType = skuType;
        this.skuItemId = skuItemId;
        this.playSkuDetails = playSkuDetails;
    }

    /**
     * Bundles the price, product details and offer for one Play product; the offer may mark a free
     * trial.
     */
    public static final class PlaySkuDetailInfo {
        public final PriceAmount priceInfo;
        public final SubscriptionOfferInfo subscriptionOfferInfo;
        public final app.billing2.ProductDetails productDetails;

        public PlaySkuDetailInfo(PriceAmount priceInfo, app.billing2.ProductDetails productDetails, SubscriptionOfferInfo subscriptionOfferInfo) {
            this.priceInfo = priceInfo;
            this.productDetails = productDetails;
            this.subscriptionOfferInfo = subscriptionOfferInfo;
        }

        // The extra int is not used
        public PlaySkuDetailInfo(PriceAmount priceInfo, app.billing2.ProductDetails productDetails, SubscriptionOfferInfo subscriptionOfferInfo, int ignored) {
            this.priceInfo = priceInfo;
            this.productDetails = productDetails;
            this.subscriptionOfferInfo = subscriptionOfferInfo;
        }

        @Override
        public String toString() {
            return "PlaySkuDetailInfo{" +
                    "priceInfo=" + priceInfo +
                    ", subscriptionOfferInfo=" + subscriptionOfferInfo +
                    ", ProductDetails=" + productDetails +
                    '}';
        }
    }

    public static final class PriceAmount {
        public final double price;
        public final String formattedPrice;
        public final String currencyCode;
        public Currency currency;

        /**
         * The formatted price is the currency symbol joined to the double's default string. A
         * symbol "$" with price 4.99 gives "$4.99", and with price 5 it gives "$5.0". This call
         * also fills the cached currency.
         */
        public PriceAmount(String currencyCode, double price) {
            this.price = price;
            this.currencyCode = currencyCode;
            this.formattedPrice = getCurrencySymbol() + price;
        }

        /**
         * Resolves the Currency once and caches it. Currency.getInstance rejects a code that is
         * not a valid ISO 4217 code, which makes the constructor fail. The symbol returned depends
         * on the default locale.
         */
        public String getCurrencySymbol() {
            if (currency == null) {
                currency = Currency.getInstance(currencyCode);
            }
            return currency.getSymbol();
        }
    }

    /**
     * Identifies the chosen subscription offer by token and id, and records whether it is a free
     * trial.
     */
    public static final class SubscriptionOfferInfo {
        public final String offerToken;
        public final String offerId;
        public final boolean freeTrial;

        public SubscriptionOfferInfo(String offerToken, String offerId, boolean freeTrial) {
            this.offerToken = offerToken;
            this.offerId = offerId;
            this.freeTrial = freeTrial;
        }

        @Override
        public String toString() {
            return "SubscriptionOfferInfo{" +
                    "offerToken=" + offerToken +
                    ", offerId=" + offerId +
                    ", freeTrial=" + freeTrial +
                    '}';
        }
    }

    @Override
    public String toString() {
        // The sku type prints through i_2.l rather than as the raw int, and the labels keep their
        // m-prefixed names.
        return "ThinkSku{" +
                "mSkuType=" + androidx.appcompat.widget.i_2.l(skuType) +
                ", mPlaySkuDetails=" + playSkuDetails +
                ", mBillingPeriod=" + billingPeriod +
                ", mSupportFreeTrial=" + supportFreeTrial +
                ", mFreeTrialDays=" + freeTrialDays +
                ", mSkuItemId='" + skuItemId + '\'' +
                ", mDiscountPercent=" + discountPercent +
                '}';
    }
}
