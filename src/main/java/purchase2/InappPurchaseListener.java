/*
 * Handles the billing result for a one-time purchase started from the upgrade screen. On success
 * it checks three purchase values and reports analytics. It then saves the order details to
 * preferences through the presenter's PurchaseController, requests purchase tracking and starts an
 * asynchronous in-app query whose InappOrderCallback carries the presenter and view. On failure it
 * maps the error code to a PurchaseErrorReason for the view and sends two analytics events. Both
 * paths do nothing at all once the presenter's view is null.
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

public final class InappPurchaseListener implements BillingManager.PurchaseListener {

    public final LicenseUpgradePresenter presenter;

    public InappPurchaseListener(LicenseUpgradePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onPurchaseSuccess(Purchase purchase) {
        LicenseUpgradePresenter presenter = this.presenter;
        ExtendedView upgradeView = (ExtendedView) presenter.view;

        // A detached view ends the callback before any analytics event is sent.
        if (upgradeView == null) {
            return;
        }

        AnalyticsManager.getInstance().sendEvent("iab_inapp_pay_complete",
                new HashMap<String, String>() {{
                    put("where", "from_upgrade_pro");
                }});

        String paymentId = purchase.a();
        String itemId = DebugUtil.getProductId(purchase);
        String orderNumber = purchase.b();

        // If any of the three values is missing, the purchase fails with reason Other and saving
        // and tracking are skipped.
        if (TextUtils.isEmpty(paymentId)
                || TextUtils.isEmpty(itemId)
                || TextUtils.isEmpty(orderNumber)) {
            AnalyticsManager.getInstance().sendEvent("iab_inapp_pay_result",
                    new HashMap<String, String>() {{
                        put("result", "failure");
                        put("reason", "invalid_pay_info");
                    }});

            upgradeView.showDetails(PurchaseErrorReason.Other);
            return;
        }

        Analytics.sendKeyValueEvent("result", "success", AnalyticsManager.getInstance(), "iab_inapp_pay_result");
        String orderId = purchase.a();
        String productId = DebugUtil.getProductId(purchase);
        String purchaseToken = purchase.b();
        ExtendedView currentView = (ExtendedView) presenter.view;
        // The view is read again and must also still have a Context; if the values are empty at
        // this point, the view gets PlayIabError rather than Other.
        if (currentView != null && currentView.getContext() != null) {
            if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(purchaseToken)) {
                currentView.showRetry();
                PurchaseController controller = presenter.purchaseController;
                // The backup entry joins product id and token with a pipe, so product p1 with
                // token t1 is stored as p1|t1.
                controller.prefs.putString(controller.context, "backup_pro_inapp_iab_order_info",
                        LogHelper.concat(productId, "|", purchaseToken));
                JSONObject object = new JSONObject();
                // A JSONException is only logged, leaving pro_inapp_order_info unwritten while the
                // rest of the flow continues.
                try {
                    object.put("order_id", orderId);
                    object.put("iab_product_item_id", productId);
                    object.put("payment_id", purchaseToken);
                    controller.prefs.putString(controller.context, "pro_inapp_order_info", object.toString());
                } catch (JSONException e) {
                    PurchaseController.LOGGER.error(null, e);
                }
                controller.prefs.putBoolean(controller.context, "is_user_purchase_tracked", false);
                // Unlike the subscription path, tracking is requested with a null callback.
                controller.trackUserPurchase(3, orderId, purchaseToken, null);
                String packageName = purchase.c.optString("packageName");
                String token = purchase.b();
                // The purchase token is passed in as the callback's paymentId.
                InappOrderCallback callback = new InappOrderCallback(presenter, purchaseToken, productId, orderId, currentView);
                AsyncTaskRunner.execute(new PurchaseController.InAppQueryTask(controller.context, packageName, productId, token, callback), new Void[0]);
            } else {
                currentView.showDetails(PurchaseErrorReason.PlayIabError);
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
        // Code 7 maps to AlreadyPurchased and 1 to PlayIabError; every other value, including 0,
        // maps to PaymentCancelled.
        if (errorCode == 7) {
            upgradeView.showDetails(PurchaseErrorReason.AlreadyPurchased);
        } else if (errorCode == 1) {
            upgradeView.showDetails(PurchaseErrorReason.PlayIabError);
        } else {
            upgradeView.showDetails(PurchaseErrorReason.PaymentCancelled);
        }

        AnalyticsManager.getInstance().sendEvent("iab_inapp_pay_result",
                new HashMap<String, String>() {{
                    put("result", "failure");
                    put("reason", String.valueOf(errorCode));
                }});

        AnalyticsManager.getInstance().sendEvent("IAP_Failed",
                new HashMap<String, String>() {{
                    put("purchase_scene", presenter.purchaseScene);
                    put("purchase_type", "inapp");
                    // The reason reads IapFailed(n), so error code 7 gives IapFailed(7).
                    put("purchase_failed_reason", "IapFailed" + "(" + errorCode + ")");
                }});
    }
}
