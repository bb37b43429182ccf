package androidx.appcompat.widget;

import android.app.Activity;

import ads.director.BaseAppOpenLandingActivity;

import app.callback2.PriceScriptCallback;
import app.callback2.ProductWebViewClient;
import app.model.filter.ProductInfo;

import com.aldaren.ui.presenter.WebBrowserManageTabPresenter;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import contract.ManageTabView;

/**
 * The app's own merged Runnable under this package: b selects the action and c is cast to that
 * case's type.
 */
public final class h1_2 implements Runnable {

    public final Object c;
    public final int b;

    public h1_2(Object object, int type) {
        this.c = object;
        this.b = type;
    }

    @Override
    public void run() {
        switch (b) {
            case 2: {
                // The app open ad did not become ready in time: leave the landing screen.
                BaseAppOpenLandingActivity activity = (BaseAppOpenLandingActivity) c;
                BaseAppOpenLandingActivity.LOG.debug("onFailedToShowAppOpenAds");
                if (!activity.isFinishing()) {
                    activity.finishLanding();
                }
                return;
            }
            case 4: {
                // Poll of the primary product page: try the price script while no title is known.
                ProductWebViewClient client = (ProductWebViewClient) c;
                ScanResultProductActivity activity = client.activity;
                ProductInfo.ProductDetails details = activity.primaryStoreInfo;
                if ((details == null || details.title == null) && activity.hasPendingFavorite) {
                    activity.upcWebView.evaluateJavascript(activity.pendingFavoriteContent, new PriceScriptCallback(activity, 0));
                }
                return;
            }
            case 5: {
                // After the overlay settings screen opened: guide the user to find and enable the app.
                Activity activity = (Activity) c;
                CommonGuideDialogActivity.showGuideByType(1, activity);
                return;
            }
            default: {
                // 6: show the current tabs.
                WebBrowserManageTabPresenter presenter = (WebBrowserManageTabPresenter) c;
                ManageTabView view = (ManageTabView) presenter.view;
                if (view != null && presenter.database != null) {
                    view.showTabs(presenter.database.getSelectedTabId(), presenter.database.getTabs());
                }
            }
        }
    }
}
