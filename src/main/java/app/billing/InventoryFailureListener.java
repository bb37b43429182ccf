package app.billing;

import app.query.QueryResult;
import license.LicenseInfo;
import license.PlanChangeType;
import license.TimedLicenseInfo;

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

    /**
     * The store's inventory arrived. Its purchases are checked with the vendor's server off the
     * main thread; the licence that follows is stored and the change reported: Upgrade from a free
     * licence, ProDataChange when a Pro licence changed, Downgrade (with the paused product and
     * whether the subscription ran out) when a Pro licence found no valid purchase, else NoChange.
     */
    public void handleInventory(QueryResult result)
    {
        LicenseManager.logger.debug("get user inventory");
        new Thread(() -> {
            LicenseManager.UpgradeResult upgrade = owner.checkUpgradeLicense(result.inAppPurchases, result.subsPurchases);
            LicenseInfo before = owner.store.loadLicense();
            boolean wasPro = before != null && before.isPro();
            if (upgrade.upgraded)
            {
                boolean changed = owner.store.saveLicense(upgrade.licenseInfo, null);
                PurchaseController controller = owner.cache;
                if (upgrade.purchaseData != null && !controller.prefs.getBoolean(controller.context, "is_user_purchase_tracked", false))
                {
                    owner.saveBackupOrder(upgrade.purchaseData);
                }
                owner.notifyLicense(!wasPro ? PlanChangeType.Upgrade : changed ? PlanChangeType.ProDataChange : PlanChangeType.NoChange, null, false);
            }
            else if (wasPro)
            {
                boolean expired = before instanceof TimedLicenseInfo && System.currentTimeMillis() > ((TimedLicenseInfo) before).endDate;
                owner.store.saveLicense(upgrade.licenseInfo, upgrade.productId);
                owner.notifyLicense(PlanChangeType.Downgrade, upgrade.productId, expired);
            }
            else
            {
                owner.store.saveLicense(upgrade.licenseInfo, null);
                owner.notifyLicense(PlanChangeType.NoChange, null, false);
            }
        }).start();
    }
}
