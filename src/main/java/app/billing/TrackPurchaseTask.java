/*
 * Reports one completed order via PurchaseApi.trackUserPurchase and, when the server returns a
 * track id, records that in the controller's preferences. Errors from the call are logged and
 * never rethrown to the thread.
 */
package app.billing;

import android.content.Context;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import api.ApiException;

import java.io.IOException;

import purchase2.NoOpSubsCallback;

public final class TrackPurchaseTask implements Runnable {
    public final PurchaseController controller;
    public final int payMethod;
    public final String orderId;
    public final String payKey;
    public final String email;
    /**
     * Only tested for null, to decide whether the presenter log lines are written; none of its
     * methods are called.
     */
    public final PurchaseController.TrackCallback callback;

    public TrackPurchaseTask(PurchaseController controller, int payMethod, String orderId, String payKey, NoOpSubsCallback callback) {
        this.controller = controller;
        this.payMethod = payMethod;
        this.orderId = orderId;
        this.payKey = payKey;
        // Every task built by this constructor sends a null email, which is normalized before
        // being added to the form.
        this.email = null;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PurchaseController purchaseController = this.controller;
        PurchaseController.TrackCallback trackCallback = this.callback;
        try {
            // A false result (rejected arguments or an empty track_id) leaves the preference
            // unset, yet the success line below is still logged when a callback is present.
            if (purchaseController.api.trackUserPurchase(this.payMethod, this.orderId, this.payKey, this.email)) {
                Context context = purchaseController.context;
                purchaseController.prefs.putBoolean(context, "is_user_purchase_tracked", true);
            }
            if (trackCallback != null) {
                LicenseUpgradePresenter.LOG.debug("==> Track user purchase success");
            }
        } catch (ApiException e) {
            PurchaseController.LOGGER.error("Failed to track purchase with error ", e);
            if (trackCallback != null) {
                LicenseUpgradePresenter.LOG.error("==> Track user purchase failed", null);
            }
        } catch (IOException e2) {
            PurchaseController.LOGGER.error("failed to track purchase for network io error ",
                    e2);
            if (trackCallback != null) {
                LicenseUpgradePresenter.LOG.error("==> Track user purchase failed", null);
            }
        }
    }
}
