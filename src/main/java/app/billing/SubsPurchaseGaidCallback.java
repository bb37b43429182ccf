/*
 * Resumes a subscription purchase when the advertising-id lookup finishes, whether it worked or
 * not. A successful lookup stores both the advertising id and the user id on the manager. A failed
 * one stores only a non-null user id and leaves a held id untouched. Either way,
 * launchSubsPurchase then runs with the activity, product and listener kept from construction, so
 * a missing id never blocks the flow.
 */
package app.billing;

import android.app.Activity;

import license.ThinkSku;
import purchase2.SubsPurchaseListener;

public final class SubsPurchaseGaidCallback implements AdvertisingIdHelper.GaidCallback
{

    public final BillingManager manager;
    public final Activity activity;
    public final ThinkSku.PlaySkuDetailInfo product;
    public final BillingManager.PurchaseListener listener;

    public SubsPurchaseGaidCallback(BillingManager manager, Activity activity, ThinkSku.PlaySkuDetailInfo product, String payload, SubsPurchaseListener purchaseListener)
    {
        this.manager = manager;
        this.activity = activity;
        this.product = product;
        this.listener = purchaseListener;
    }

    @Override
    public void onFetchGaidSuccess(String gaid, String userId)
    {
        BillingManager.logger.debug("paySubsProduct onFetchGaid Success");
        manager.advertisingId = gaid;
        manager.userId = userId;
        manager.launchSubsPurchase(activity, product, listener);
    }

    @Override
    public void onFetchGaidFailure(String userId)
    {
        BillingManager.logger.error("paySubsProduct onFetchGaidFailure", null);
        if (userId != null)
        {
            manager.userId = userId;
        }
        manager.launchSubsPurchase(activity, product, listener);
    }
}
