/*
 * Subscription product price with its billing period. The trial flag, trial days and offer token
 * are set after construction and start as false, zero and null.
 */
package license;

public final class SubscriptionSku extends PriceInfo {
    public final LicensePeriod period;
    public boolean hasFreeTrial = false;
    public int trialDays;
    public String offerToken;

    public SubscriptionSku(String productId, LicensePeriod period, double price) {
        super(productId, price);
        this.period = period;
    }
}
