/*
 * Carries the presenter, the view and three purchase identifiers captured by InappPurchaseListener
 * into the asynchronous in-app query task; as shown it only holds them in final fields.
 */
package purchase2;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.billing.PurchaseController;
import view.ExtendedView;

public final class InappOrderCallback implements PurchaseController.InAppQueryCallback {
    public final LicenseUpgradePresenter presenter;
    public final String paymentId;
    public final String itemId;
    public final String orderId;
    public final ExtendedView view;

    public InappOrderCallback(LicenseUpgradePresenter presenter, String paymentId, String itemId, String orderId, ExtendedView view) {
        this.presenter = presenter;
        this.paymentId = paymentId;
        this.itemId = itemId;
        this.orderId = orderId;
        this.view = view;
    }
}
