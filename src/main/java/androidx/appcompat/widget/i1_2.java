package androidx.appcompat.widget;

import ads.director.AppOpenAdCallback;
import ads.director.BaseAppOpenLandingActivity;

import app.billing.BillingManager;
import app.callback2.BookPriceScriptCallback;
import app.callback2.BookWebViewClient;
import app.model.filter.ProductInfo;

import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.obmeren.qrcode.main.ui.activity.developer.DeveloperActivity;
import com.velvotra.core.AdsManager;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;
import com.welvelix.license.ui.presenter.IabItemsQueryCallback;
import com.welvelix.license.ui.presenter.UpgradeItemsFailureHandler;

/**
 * The app's own merged Runnable under this package: b selects the action and c is cast to that
 * case's type.
 */
public final class i1_2 implements Runnable {

    public final Object c;
    public final int b;

    public i1_2(Object object, int type) {
        this.c = object;
        this.b = type;
    }

    @Override
    public void run() {
        switch (b) {
            case 3: {
                // The app open ad is ready: show it, and leave the landing screen if it cannot be.
                BaseAppOpenLandingActivity activity = (BaseAppOpenLandingActivity) c;
                AdsManager.AdsEventListener appOpenAd = AdsManager.getInstance().backToFrontAd;
                if (appOpenAd != null) {
                    appOpenAd.show(activity, activity.getAdScene(), new AppOpenAdCallback(activity));
                } else if (!activity.isFinishing()) {
                    activity.finishLanding();
                }
                return;
            }
            case 7: {
                // Poll of the book page: try the price script while no title is known.
                BookWebViewClient client = (BookWebViewClient) c;
                ScanResultProductActivity activity = client.activity;
                ProductInfo.ProductDetails details = activity.secondaryStoreInfo;
                if ((details == null || details.title == null) && activity.hasPendingOpenUrl) {
                    activity.upcBookWebView.evaluateJavascript(activity.pendingOpenUrl, new BookPriceScriptCallback(activity));
                }
                return;
            }
            case 8: {
                // Remote config was refreshed: show its new values.
                ((DeveloperActivity) c).populateInfoList();
                return;
            }
            case 9: {
                PermissionRequestAutoCloseActivity.recheckPermission((PermissionRequestAutoCloseActivity) c);
                return;
            }
            default: {
                // 11: the product query could not start (no billing client).
                IabItemsQueryCallback callback = (IabItemsQueryCallback) (BillingManager.ProductCallback) c;
                ((UpgradeItemsFailureHandler) callback.callback).onLoadFailed(BillingManager.BillingError.Misc);
            }
        }
    }
}
