/*
 * Bundles what a product-details query needs when billing answers: the presenter, the failure
 * handler stored as an UpgradeItemsCallback, the SKU map keyed by product id, the parsed list and
 * the caller's silent flag, stored as refresh.
 */
package com.welvelix.license.ui.presenter;

import java.util.LinkedHashMap;
import java.util.Map;

import app.billing.BillingManager;

import license.SkuDetailsList;

public final class IabItemsQueryCallback implements BillingManager.ProductCallback {
	public final LicenseUpgradePresenter presenter;

	public final LicenseUpgradePresenter.UpgradeItemsCallback callback;

	public final SkuDetailsList result;

	public final Map skuMap;

	public final boolean refresh;

	public IabItemsQueryCallback(LicenseUpgradePresenter presenter,
						  UpgradeItemsFailureHandler callback,
						  LinkedHashMap skuMap,
						  SkuDetailsList result,
						  boolean silent) {
		this.presenter = presenter;
		this.callback = callback;
		this.skuMap = skuMap;
		this.result = result;
		this.refresh = silent;
	}
}
