/*
 * Runnable that, when run, calls onLicense on the owner's listener with the change type,
 * advertisingId string and autoRenew flag fixed at construction, so the call can be posted to
 * another thread.
 */
package app.billing;

import license.PlanChangeType;

public final class PurchaseDispatcher implements Runnable
{

    public final LicenseManager owner;
    public final PlanChangeType product;
    public final String advertisingId;
    public final boolean autoRenew;


    public PurchaseDispatcher(LicenseManager manager, PlanChangeType productType, String advertisingId, boolean autoRenew)
    {
        this.owner = manager;
        this.product = productType;
        this.advertisingId = advertisingId;
        this.autoRenew = autoRenew;
    }

    @Override
    public void run()
    {
        owner.listener.onLicense(product, advertisingId, autoRenew);
    }
}
