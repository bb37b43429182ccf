// Stand-in for Play Billing's ProductDetails: a product's id, type and offers, read from the store's JSON.
package app.billing2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails {
    /**
     * Unlike the Play Billing class, which exposes these values only through getters such as
     * getProductId and getTitle, this stub keeps them in public fields and reads no product name
     * or description from the JSON.
     */
    public final String json;
    public final String productId;
    public final String productType;
    public final String title;
    /** The offers of a subscription; null for a one-time product. */
    public final ArrayList<SubscriptionOfferDetails> subscriptionOfferDetails;
    public final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    /** Only a test's own call makes one: the stand-in store knows no products. */
    public ProductDetails(String json) throws JSONException {
        this.json = json;
        JSONObject object = new JSONObject(json);
        this.productId = object.optString("productId");
        this.productType = object.optString("type");
        if (productId.isEmpty()) {
            throw new IllegalArgumentException("Product id cannot be empty.");
        }
        if (productType.isEmpty()) {
            throw new IllegalArgumentException("Product type cannot be empty.");
        }
        this.title = object.optString("title");
        JSONObject oneTime = object.optJSONObject("oneTimePurchaseOfferDetails");
        this.oneTimePurchaseOfferDetails = oneTime == null ? null : new OneTimePurchaseOfferDetails(oneTime);
        JSONArray offers = object.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            this.subscriptionOfferDetails = null;
        } else {
            this.subscriptionOfferDetails = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                subscriptionOfferDetails.add(new SubscriptionOfferDetails(offers.getJSONObject(i)));
            }
        }
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + json + "'}";
    }

    public static final class OneTimePurchaseOfferDetails {
        public final String formattedPrice;
        public final long priceMicros;
        public final String priceCurrencyCode;
        public final String offerToken;

        OneTimePurchaseOfferDetails(JSONObject object) {
            this.formattedPrice = object.optString("formattedPrice");
            this.priceMicros = object.optLong("priceAmountMicros");
            this.priceCurrencyCode = object.optString("priceCurrencyCode");
            this.offerToken = object.optString("offerIdToken", null);
        }
    }

    public static final class SubscriptionOfferDetails {
        public final String basePlanId;
        public final String offerId;
        public final String offerToken;
        public final PricingPhases pricingPhases;

        SubscriptionOfferDetails(JSONObject object) throws JSONException {
            this.basePlanId = object.optString("basePlanId");
            String offer = object.optString("offerId");
            this.offerId = offer.isEmpty() ? null : offer;
            this.offerToken = object.getString("offerIdToken");
            this.pricingPhases = new PricingPhases(object.getJSONArray("pricingPhases"));
        }
    }

    public static final class PricingPhases {
        public final ArrayList<PricingPhase> pricingPhaseList = new ArrayList<>();

        PricingPhases(JSONArray phases) throws JSONException {
            for (int i = 0; i < phases.length(); i++) {
                pricingPhaseList.add(new PricingPhase(phases.getJSONObject(i)));
            }
        }
    }

    public static final class PricingPhase {
        public final String formattedPrice;
        public final long priceMicros;
        public final String priceCurrencyCode;
        public final String billingPeriod;
        public final int billingCycleCount;
        /** 1 infinite recurring, 2 finite recurring, 3 non-recurring. */
        public final int recurrenceMode;

        PricingPhase(JSONObject object) {
            this.formattedPrice = object.optString("formattedPrice");
            this.priceMicros = object.optLong("priceAmountMicros");
            this.priceCurrencyCode = object.optString("priceCurrencyCode");
            this.billingPeriod = object.optString("billingPeriod");
            this.billingCycleCount = object.optInt("billingCycleCount");
            this.recurrenceMode = object.optInt("recurrenceMode");
        }
    }
}
