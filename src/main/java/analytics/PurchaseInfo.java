package analytics;

/**
 * Immutable record of one purchase: currency, product id, purchase type and free-trial flag.
 * PurchaseParams reads it to build the purchase event.
 */
public final class PurchaseInfo
{
    public final String currency;
    public final String productId;
    public final String iapType;
    public final boolean freeTrial;

    public PurchaseInfo(final String currency, final String productId, final String iapType, final boolean freeTrial) {
        super();
        this.currency = currency;
        this.productId = productId;
        this.iapType = iapType;
        this.freeTrial = freeTrial;
    }
}
