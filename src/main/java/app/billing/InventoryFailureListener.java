package app.billing;

public final class InventoryFailureListener implements BillingManager.InventoryCallback
{
    public final LicenseManager owner;
    public final boolean refreshRequested;

    public InventoryFailureListener(LicenseManager owner, boolean request)
    {
        this.owner = owner;
        this.refreshRequested = request;
    }

    public void handleInventoryError(BillingManager.BillingError error)
    {
        LicenseManager.logger.debug("failed to get user inventory");
        int statusCode = 2;
        if (error == BillingManager.BillingError.ServiceUnavailable || error == BillingManager.BillingError.BillingUnavailable)
        {
            statusCode = 1;
        }
        owner.notifyStatus(statusCode);
    }
}
