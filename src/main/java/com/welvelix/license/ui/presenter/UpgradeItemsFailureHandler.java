/*
 * Reports a failed item load for LicenseUpgradePresenter. It logs the error, sends an
 * iab_items_load_result failure event, then posts the view update on the presenter's main handler.
 * showStatus calls it with InvalidParameter when the product JSON cannot be parsed or yields no
 * items.
 */
package com.welvelix.license.ui.presenter;

import java.util.HashMap;

import app.billing.BillingManager;

import license.BillingUnavailableReason;

import analytics.tracker.AnalyticsManager;

import view.ExtendedView;

public final class UpgradeItemsFailureHandler implements LicenseUpgradePresenter.UpgradeItemsCallback {
	public final LicenseUpgradePresenter presenter;

	public UpgradeItemsFailureHandler(LicenseUpgradePresenter presenter) {
		this.presenter = presenter;
	}

	public final void onLoadFailed(BillingManager.BillingError error) {
		LicenseUpgradePresenter.LOG.error("load pab iab items sku failed, error " + error, null);

		AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
		HashMap<String, Object> eventAttributes = new HashMap<>();
		eventAttributes.put("result", "failure");
		analyticsManager.sendEvent("iab_items_load_result", eventAttributes);

		// The first two error kinds mean the billing service can't be used
		int ordinal = error.ordinal();
		final BillingUnavailableReason reason = ordinal != 0 && ordinal != 1
				? BillingUnavailableReason.Other
				: BillingUnavailableReason.BillingServiceUnavailable;

		// The view is read inside the posted task, so a screen that detaches before the task runs
		// gets no update; when the view is present, its fields are cleared before the notice is
		// shown.
		presenter.mainHandler.post(() -> {
			ExtendedView view = presenter.view;
			if (view != null) {
				view.clearFields();
				view.showNotice(reason);
			}
		});
	}
}
