/*
 * Continues an in-app purchase after the advertising-id lookup, whichever way the lookup ends. On
 * success it copies the advertising id and the user id onto the manager. On failure it copies only
 * a non-null user id, so any id the manager already holds is kept. Both paths then call
 * launchInAppPurchase with the activity, product and listener saved at construction, so the flow
 * starts even without an id.
 */
package app.billing;

import android.app.Activity;

import license.ThinkSku;
import purchase2.InappPurchaseListener;

public final class InAppPurchaseGaidCallback implements AdvertisingIdHelper.GaidCallback
{
    public final BillingManager manager;
    public final Activity activity;
    public final ThinkSku.PlaySkuDetailInfo product;
    public final BillingManager.PurchaseListener listener;

    public InAppPurchaseGaidCallback(BillingManager manager, Activity activity, ThinkSku.PlaySkuDetailInfo product, String payload, InappPurchaseListener purchaseListener)
    {
        this.manager = manager;
        this.activity = activity;
        this.product = product;
        this.listener = purchaseListener;
    }

    @Override
    public void onFetchGaidSuccess(String gaid, String userId)
    {
        BillingManager.logger.debug("payInAppProduct onFetchGaidSuccess");
        manager.advertisingId = gaid;
        manager.userId = userId;
        manager.launchInAppPurchase(activity, product, listener);
    }

    @Override
    public void onFetchGaidFailure(String userId)
    {
        BillingManager.logger.error("payInAppProduct onFetchGaidFailure", null);
        if (userId != null)
        {
            manager.userId = userId;
        }
        manager.launchInAppPurchase(activity, product, listener);
    }
}
