package view;

import android.content.Context;

import java.util.List;

import license.BillingServiceStatus;
import license.BillingUnavailableReason;
import license.FreeReason;
import license.ThinkSku;
import license.PurchaseErrorReason;
import license.SkuDetailsList;

import mvp.SceneProvider;

/**
 * Declares what a view implements so a caller can render billing and license states. These include
 * progress, header, footer and banner visibility, unavailable and error reasons, free-access
 * items, SKU lists, and loaded, empty and retry states. It also supplies a Context and a purchase
 * scene string.
 */
public interface ExtendedView extends SceneProvider {

    Context getContext();

    String getPurchaseScene();

    void showFooter();

    void showHeader();

    void dismissDialog();

    void showProgress();

    void showItem(FreeReason reason, String title);

    void hideProgress();

    void hideHeader();

    void showBanner(BillingServiceStatus status);

    void showNotice(BillingUnavailableReason reason);

    void showRetry();

    void showDetails(PurchaseErrorReason purchaseErrorReason);

    void clearFields();

    void showList(List<ThinkSku> skus, SkuDetailsList skuDetailsList);

    void showLoaded();

    void showEmpty();

}
