package app.callback;

import android.text.TextUtils;

import app.billing.LicenseStore;
import app.contract.MainView;
import app.mvp.BasePresenter;
import license.FreeReason;
import license.PlanChangeType;

/**
 * The main screen's licence refresh: a downgrade to free is shown with the reason the licence
 * store recorded (paused, expired, ...) and the paused product, if any.
 */
public final class RefreshCallback implements app.billing.LicenseManager.LicenseListener {
    public final BasePresenter presenter;

    public RefreshCallback(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLicense(PlanChangeType planChangeType, String pausedProductId, boolean expired) {
        MainView view = (MainView) presenter.view;
        if (view == null || planChangeType != PlanChangeType.Downgrade) {
            return;
        }
        LicenseStore store = LicenseStore.getInstance(view.getContext());
        int code = store.prefs.getInt(store.context, FreeReason.None.code, "LicenseDowngraded");
        FreeReason reason = TextUtils.isEmpty(pausedProductId) ? FreeReason.None : FreeReason.SubsToFreePaused;
        for (FreeReason candidate : FreeReason.values()) {
            if (candidate.code == code) {
                reason = candidate;
            }
        }
        view.showLicenseDowngradeDialog(reason, pausedProductId);
    }
}
