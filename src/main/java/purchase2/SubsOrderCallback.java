/*
 * Carries the presenter and the view that were current when a subscription succeeded into the
 * asynchronous SubsQueryTask as its listener; as shown it only stores them.
 */
package purchase2;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.billing.PurchaseController;
import view.ExtendedView;

public final class SubsOrderCallback implements PurchaseController.SubsQueryCallback {
    public final LicenseUpgradePresenter presenter;
    public final ExtendedView view;

    public SubsOrderCallback(LicenseUpgradePresenter presenter, ExtendedView view) {
        this.presenter = presenter;
        this.view = view;
    }
}
