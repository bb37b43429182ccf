package analytics;

import app.util.LanguageCodes;

import java.util.HashMap;

/**
 * Turns a PurchaseInfo into the parameter map for the "th_in_app_purchase" event, with string keys
 * mapped to values.
 */
public final class PurchaseParams extends HashMap<String, Object>
{
    public PurchaseParams(final PurchaseInfo info) {
        super();
        // Product id and currency are passed through LanguageCodes.orDefault with the fallbacks
        // "unknown" and "USD".
        this.put("product_id", LanguageCodes.orDefault(info.productId, "unknown"));
        this.put("currency", LanguageCodes.orDefault(info.currency, "USD"));
        // A null iapType is stored as-is, and FirebaseTracker.sendEvent then drops it from the
        // Bundle.
        this.put("iap_type", info.iapType);
        this.put("free_trial", info.freeTrial);
    }
}
