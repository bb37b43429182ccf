/*
 * Handles the billing result for a subscription bought from the upgrade screen, in the same shape
 * as the in-app listener. On success it checks three purchase values, reports analytics and stores
 * the order details through the presenter's PurchaseController. It then requests tracking with a
 * NoOpSubsCallback and runs a SubsQueryTask whose listener is a SubsOrderCallback. On failure it
 * maps the error code to a view message and sends two analytics events. A null presenter view
 * stops either path before anything else happens.
 */
package purchase2;

import app.ui.LogHelper;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import java.util.HashMap;

import app.billing.BillingManager;
import app.billing.PurchaseController;
import app.dispatch.Analytics;

import analytics.tracker.AnalyticsManager;

import async.AsyncTaskRunner;

import license.PurchaseErrorReason;

import view.ExtendedView;

import util.DebugUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubsPurchaseListener implements BillingManager.PurchaseListener {

    public final LicenseUpgradePresenter presenter;

    public SubsPurchaseListener(LicenseUpgradePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public final void onPurchaseSuccess(Purchase purchase) {

        LicenseUpgradePresenter presenter = this.presenter;
        ExtendedView upgradeView = (ExtendedView) presenter.view;

        if (upgradeView == null) {
            return;
        }

        AnalyticsManager.getInstance().sendEvent("iab_sub_pay_complete",
                new HashMap<String, String>() {{
                    put("where", "from_upgrade_sub");
                }});

        String paymentId = purchase.a();
        String itemId = DebugUtil.getProductId(purchase);
        String orderNumber = purchase.b();


        // Missing values fail with reason Other, send the invalid_pay_info event and stop before
        // anything is saved.
        if (TextUtils.isEmpty(paymentId)
                || TextUtils.isEmpty(itemId)
                || TextUtils.isEmpty(orderNumber)) {
            AnalyticsManager.getInstance().sendEvent("iab_sub_pay_result",
                    new HashMap<String, String>() {{
                        put("result", "failure");
                        put("reason", "invalid_pay_info");
                    }});

            upgradeView.showDetails(PurchaseErrorReason.Other);
            return;
        }

        Analytics.sendKeyValueEvent("result", "success", AnalyticsManager.getInstance(), "iab_sub_pay_result");
        LicenseUpgradePresenter.LOG.debug("==> IAB SUB PAY SUCCESSFULLY");
        LicenseUpgradePresenter.LOG.debug("==> handleIabProSubPurchaseInfo " + purchase.a);
        String orderId = purchase.a();
        String productId = DebugUtil.getProductId(purchase);
        String purchaseToken = purchase.b();
        // If this second check on freshly read values fails, the callback ends silently with no
        // view message, unlike the in-app listener.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(purchaseToken)) {
            ExtendedView currentView = (ExtendedView) presenter.view;
            // The view is read again; a null here also skips all saving and tracking, though the
            // success event has already been sent.
            if (currentView != null) {
                currentView.showRetry();
                PurchaseController controller = presenter.purchaseController;
                // Stored as productId|token, so product s1 with token t1 becomes s1|t1. The JSON
                // details go to the same pro_inapp_order_info key that the in-app listener uses.
                controller.prefs.putString(controller.context, "backup_pro_subs_order_info",
                        LogHelper.concat(productId, "|", purchaseToken));
                JSONObject object = new JSONObject();
                try {
                    object.put("order_id", orderId);
                    object.put("iab_product_item_id", productId);
                    object.put("payment_id", purchaseToken);
                    controller.prefs.putString(controller.context, "pro_inapp_order_info", object.toString());
                } catch (JSONException e) {
                    // A JSONException is logged and the flow continues without the JSON entry.
                    PurchaseController.LOGGER.error(null, e);
                }
                controller.prefs.putBoolean(controller.context, "is_user_purchase_tracked", false);
                controller.trackUserPurchase(2, orderId, purchaseToken, new NoOpSubsCallback());
                String packageName = purchase.c.optString("packageName");
                String token = purchase.b();
                SubsOrderCallback callback = new SubsOrderCallback(presenter, currentView);
                PurchaseController.SubsQueryTask task = new PurchaseController.SubsQueryTask(controller.context, packageName, productId, token);
                // The listener is set before execute so the task already holds its callback when
                // it starts running.
                task.listener = callback;
                AsyncTaskRunner.execute(task, new Void[0]);
            }
        }
    }

    @Override
    public final void onPurchaseError(int errorCode) {
        LicenseUpgradePresenter presenter = this.presenter;
        ExtendedView upgradeView = (ExtendedView) presenter.view;
        if (upgradeView == null) {
            return;
        }

        // Code 7 shows AlreadyPurchased and any code other than 1 shows PaymentCancelled; code 1
        // shows no message but still sends both failure events.
        if (errorCode == 7) {
            upgradeView.showDetails(PurchaseErrorReason.AlreadyPurchased);
        } else if (errorCode != 1) {
            upgradeView.showDetails(PurchaseErrorReason.PaymentCancelled);
        }

        AnalyticsManager.getInstance().sendEvent("iab_sub_pay_result",
                new HashMap<String, String>() {{
                    put("result", "failure");
                    put("reason", String.valueOf(errorCode));
                }});

        AnalyticsManager.getInstance().sendEvent("IAP_Failed",
                new HashMap<String, String>() {{
                    put("purchase_scene", presenter.purchaseScene);
                    put("purchase_type", "subs");
                    // With error code 3 the reason reads IapFailed(3).
                    put("purchase_failed_reason", "IapFailed" + "(" + errorCode + ")");
                }});
    }
}
