/*
 * Serves two unrelated roles, and the constructor chooses which one. As a paid-event callback for
 * a native ad, it reports revenue using the container's context, the configured native unit id,
 * the ad's own identifier and the presenter's pending callbacks. As a permission callback for the
 * web browser, it starts a download when access is granted. The field names fit the ad role; in
 * the browser role, container and nativeAd hold two strings.
 */
package app.ads;

import ads.adapter.AdRevenueReporter;

import android.view.ViewGroup;

import app.adtype.AdType;
import contract.BrowserPresenter;
import app.log.TagLogger;
import permission.PermissionRequester;
import com.aldaren.ui.activity.WebBrowserActivity;

public final class NativeAdPresenterCallback implements z8.n_2, PermissionRequester.Callback {
    public final Object container;
    public final Object nativeAd;
    public final Object presenter;
    public final String placement;
    public final String scene;

    public NativeAdPresenterCallback(AdmobNativeAdPresenter admobNativeAdPresenter, ViewGroup viewGroup, o9.a_2 ad, String placement, String scene) {
        this.presenter = admobNativeAdPresenter;
        this.container = viewGroup;
        this.nativeAd = ad;
        this.placement = placement;
        this.scene = scene;
    }

    /**
     * In this form container holds the URL string and nativeAd holds an extra string, which
     * onAccessResult passes on to the download.
     */
    public NativeAdPresenterCallback(WebBrowserActivity webBrowserActivity, String placement, String scene, String container, String nativeAd) {
        this.presenter = webBrowserActivity;
        this.placement = placement;
        this.scene = scene;
        this.container = container;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void a(z8.i_2 adValue) {
        AdmobNativeAdPresenter admobNativeAdPresenter = (AdmobNativeAdPresenter) this.presenter;
        ViewGroup viewGroup = (ViewGroup) this.container;
        o9.a_2 ad = (o9.a_2) this.nativeAd;
        String placement = this.placement;
        String scene = this.scene;
        // The AdsManager config must be non-null when the paid event arrives. The unit id is read
        // at that moment, not when the callback was created.
        AdRevenueReporter.reportPaidEvent(viewGroup.getContext(), AdType.Native, admobNativeAdPresenter.adManager.adsConfig.nativeAdUnitId, ad.j(), adValue, placement, scene, admobNativeAdPresenter.provider);
    }

    @Override
    public final void onAccessResult(boolean granted) {
        WebBrowserActivity webBrowserActivity = (WebBrowserActivity) this.presenter;
        String url = (String) this.container;
        String extra = (String) this.nativeAd;
        TagLogger logger = WebBrowserActivity.LOG;
        // When access is denied, no download starts and nothing else is shown.
        if (granted) {
            ((BrowserPresenter) webBrowserActivity.getPresenter()).download(this.placement, this.scene, url, extra);
        } else {
            webBrowserActivity.getClass();
        }
    }
}
