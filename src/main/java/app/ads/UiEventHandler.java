/*
 * Gathers many unrelated UI and ad callbacks into one class that stores a target object and an int
 * kind. Each interface method casts target to the one screen or helper it serves, and only
 * onPermissionResult and onAction branch on kind. The callbacks cover document-scan results,
 * storage and gallery permissions, barcode failures, native ads on the browser home page and the
 * ads debug screen, intro-slide dialog views, app-open ad retries and title-bar buttons. The
 * creator must pair target and kind correctly, because a mismatched cast throws
 * ClassCastException.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velvotra.director.AdsDebugActivity;
import com.applovin.impl.vb_2;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.bt;
import com.google.android.gms.internal.ads.y20;
import com.google.android.gms.internal.ads.z20;
import com.google.android.gms.tasks.OnFailureListener;
import com.obmeren.qrcode.main.ui.activity.DocScanResultActivity;
import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;
import com.obmeren.qrcode.main.ui.activity.ProLicenseUpgradeActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.aldaren.ui.view.WebBrowserHomeView;

import f9.v2_2;

import ads.director.VideoAdEventLogger;
import region.RegionUtil;
import app.browser.listener.HomeAdListener;
import app.callbacks.MultiListenerAdapter;
import app.scanner.dialog.DocScanExportTipDialog;
import app.callback.HistoryFragment;
import app.callback.MainFragment;
import app.util2.IntroUtils.IntroSlide;
import barcode.MlKitBarcodeHelper;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class UiEventHandler implements app.ads2.AdRetryHelper.RetryCallback, o9.a_2.c_2, vb_2.a_2, OnFailureListener, androidx.activity.result.ActivityResultCallback,
permission.PermissionRequester.ResultCallback, app.adapters.ProUpgradePriceAdapter.PriceClickListener, ScanResultProductActivity.BitmapResultCallback, TitleBar.ButtonAction,
app.dialog2.ThemedAlertDialog.Builder.CustomViewCallback, com.velvotra.core.AdsManager.NativeAdListener {
    // Selects which callback body runs for the shared target.
    public final int kind;
    public final Object target;

    public UiEventHandler(Object obj, int i10) {
        kind = i10;
        target = obj;
    }

    @Override // vb_2.a_2
    public final Object a() {
        return vb_2.d_2.c((vb_2.a_2) target);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Ignores kind: this callback always expects a DocScanResultActivity.
        DocScanResultActivity docScanResultActivity = (DocScanResultActivity) target;
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
        // Logged for every result, including cancelled ones.
        analytics.tracker.AnalyticsManager.getInstance().sendEvent("CLK_DocScanDone", null);
        // RESULT_OK (-1) leads to the export tip dialog; any other code closes the activity.
        if (activityResult.getResultCode() == -1) {
            Bundle bundle = new Bundle();
            DocScanExportTipDialog docScanExportTipDialog = new DocScanExportTipDialog();
            docScanExportTipDialog.setArguments(bundle);
            // MultiListenerAdapter is built from the activity and the original ActivityResult, so
            // the dialog's listener has access to both.
            docScanExportTipDialog.listener = new MultiListenerAdapter(docScanResultActivity, activityResult);
            docScanResultActivity.dialogManager.showDialogFragmentSafely(docScanExportTipDialog, "DocScanExportTipDialog");
            return;
        }
        docScanResultActivity.finish();
    }

    @Override // permission.PermissionRequester.ResultCallback
    public final void onPermissionResult(boolean z10) {
        // Kind 6 serves the find-by-picture screen; every other kind assumes a ScanResultActivity.
        switch (kind) {
            case 6:
                // A granted permission opens the gallery picker at once; a denial only shows a
                // short toast.
                FindByPicActivity findByPicActivity = (FindByPicActivity) target;
                if (z10) {
                    findByPicActivity.requestGallery();
                    return;
                } else {
                    Toast.makeText(findByPicActivity, R.string.msg_failed_grant_permission, 0).show();
                    return;
                }
            default:
                ScanResultActivity scanResultActivity = (ScanResultActivity) target;
                if (z10) {
                    // Granting only sets pendingSave here; no save starts inside this callback.
                    scanResultActivity.pendingSave = true;
                    return;
                } else {
                    Toast.makeText(scanResultActivity, R.string.msg_failed_grant_permission, 0).show();
                    return;
                }

        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        ((MlKitBarcodeHelper.BarcodeErrorCallback) target).onError(exc);
    }

    @Override // com.velvotra.core.AdsManager.NativeAdListener
    public final void onNativeAdLoaded() {
        WebBrowserHomeView webBrowserHomeView = (WebBrowserHomeView) target;
        Context context = webBrowserHomeView.getContext();
        // No ad is shown when the view has no context or the license store reports a test device.
        if (context != null && !app.billing.LicenseStore.getInstance(context).isTestDevice()) {
            View adCard = webBrowserHomeView.adContainer;
            // All three views must be present; if any is null, the loaded ad is left unshown.
            if (adCard != null && webBrowserHomeView.nativeAdContainer != null && webBrowserHomeView.nativeAd != null) {
                adCard.setVisibility(0);
                // Old ad views are removed first, so the new ad replaces earlier ones instead of
                // stacking with them.
                webBrowserHomeView.nativeAdContainer.removeAllViews();
                // The native layout comes from RegionUtil, and HomeAdListener receives the view
                // and its context.
                webBrowserHomeView.nativeAd.showAd(webBrowserHomeView.nativeAdContainer, RegionUtil.getInstance().getNativeAdConfig(), "N_BrowserHomepage", new HomeAdListener(webBrowserHomeView, context));
            }
        }
    }

    @Override // o9.a_2.c_2
    public final void onNativeAdLoaded(o9.a_2 unifiedNativeAd) {
        AdsDebugActivity adsDebugActivity = (AdsDebugActivity) target;
        AdsDebugActivity.LOG.debug("==> onAdLoaded");
        // The previously held ad gets its a() call before the new one takes its place in adHolder.
        o9.a_2 previousAd = adsDebugActivity.adHolder;
        if (previousAd != null) {
            previousAd.a();
        }
        adsDebugActivity.adHolder = unifiedNativeAd;
        ViewGroup viewGroup = (ViewGroup) adsDebugActivity.findViewById(R.id.native_ad_container);
        // Clearing the container keeps only one ad view inside it.
        viewGroup.removeAllViews();
        NativeAdView nativeAdView = (NativeAdView) adsDebugActivity.getLayoutInflater().inflate(R.layout.admob_native_ad_unified, viewGroup, false);
        // All asset views are registered on the NativeAdView before setNativeAd is called further
        // down.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(unifiedNativeAd.e());
        nativeAdView.getMediaView().setMediaContent(unifiedNativeAd.h());
        // Optional text assets: a null value hides the view with INVISIBLE (4), which keeps its
        // space in the layout; a present value makes it VISIBLE (0) and fills it.
        if (unifiedNativeAd.c() == null) {
            nativeAdView.getBodyView().setVisibility(4);
        } else {
            nativeAdView.getBodyView().setVisibility(0);
            ((TextView) nativeAdView.getBodyView()).setText(unifiedNativeAd.c());
        }
        if (unifiedNativeAd.d() == null) {
            nativeAdView.getCallToActionView().setVisibility(4);
        } else {
            nativeAdView.getCallToActionView().setVisibility(0);
            ((Button) nativeAdView.getCallToActionView()).setText(unifiedNativeAd.d());
        }
        y20 icon = ((z20) unifiedNativeAd).c;
        // A missing icon uses GONE (8), so unlike the text assets it takes no space.
        if (icon == null) {
            nativeAdView.getIconView().setVisibility(8);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.b);
            nativeAdView.getIconView().setVisibility(0);
        }
        if (unifiedNativeAd.i() == null) {
            nativeAdView.getPriceView().setVisibility(4);
        } else {
            nativeAdView.getPriceView().setVisibility(0);
            ((TextView) nativeAdView.getPriceView()).setText(unifiedNativeAd.i());
        }
        if (unifiedNativeAd.l() == null) {
            nativeAdView.getStoreView().setVisibility(4);
        } else {
            nativeAdView.getStoreView().setVisibility(0);
            ((TextView) nativeAdView.getStoreView()).setText(unifiedNativeAd.l());
        }
        if (unifiedNativeAd.k() == null) {
            nativeAdView.getStarRatingView().setVisibility(4);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(unifiedNativeAd.k().floatValue());
            nativeAdView.getStarRatingView().setVisibility(0);
        }
        if (unifiedNativeAd.b() == null) {
            nativeAdView.getAdvertiserView().setVisibility(4);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(unifiedNativeAd.b());
            nativeAdView.getAdvertiserView().setVisibility(0);
        }
        // Called after every asset view is filled, binding the ad to the fully populated view.
        nativeAdView.setNativeAd(unifiedNativeAd);
        v2_2 mediaContent = unifiedNativeAd.h();
        z8.q_2 videoController = mediaContent.b;
        bt mediaContentDelegate = mediaContent.a;
        try {
            // A RemoteException from the media content delegate is only logged; the ad still goes
            // on to display.
            if (mediaContentDelegate.zzh() != null) {
                videoController.b(mediaContentDelegate.zzh());
            }
        } catch (RemoteException e10) {
            j9.j_2.e("Exception occurred while getting video controller", e10);
        }
        // Only when h() is non-null and h().a() returns true is the controller set again and a
        // VideoAdEventLogger attached to it.
        if (unifiedNativeAd.h() != null && unifiedNativeAd.h().a()) {
            v2_2 mediaContent2 = unifiedNativeAd.h();
            z8.q_2 videoController2 = mediaContent2.b;
            bt mediaContentDelegate2 = mediaContent2.a;
            try {
                if (mediaContentDelegate2.zzh() != null) {
                    videoController2.b(mediaContentDelegate2.zzh());
                }
            } catch (RemoteException e11) {
                j9.j_2.e("Exception occurred while getting video controller", e11);
            }
            videoController2.a(new VideoAdEventLogger());
        }
        // The view is added and the container shown only at the end, so a half-filled ad is never
        // visible.
        viewGroup.addView(nativeAdView);
        viewGroup.setVisibility(0);
    }

    /**
     * Ignores the boolean result and always goes on to checkStoragePermissionAndSave.
     */
    @Override // ScanResultProductActivity.BitmapResultCallback
    public final void onResult(boolean z10) {
        ((ScanResultProductActivity) target).checkStoragePermissionAndSave();
    }

    @Override // app.dialog2.ThemedAlertDialog.Builder.CustomViewCallback
    public final void onInflated(View view) {
        Object permissionGuideConfig = target;
        // The panel is tinted with the slide's permission background colour, and iv_app shows the
        // slide's main screen image; both views must exist in the inflated layout.
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_background_panel);
        IntroSlide introSlide = (IntroSlide) permissionGuideConfig;
        // The target must be an IntroSlide.
        imageView.setColorFilter(introSlide.getPermissionBackgroundColor());
        ((ImageView) view.findViewById(R.id.iv_app)).setImageDrawable(introSlide.getMainScreenImage());
    }

    /**
     * Retry hook: asks the app-open provider to load an ad again.
     */
    @Override // app.ads2.AdRetryHelper.RetryCallback
    public final void onRetry() {
        ((AdmobAppOpenProvider) target).loadAd();
    }

    @Override // com.welvelix.common.ui.view.TitleBar.ButtonAction
    public final void onAction() {
       
        // Only kinds 4 and 10 have their own branches; any other kind is treated as the home scan
        // fragment's remove-ads button.
        switch (kind) {
            case 4: // favorites, clear all: ask first
                new com.obmeren.qrcode.main.ui.activity.FavoritesActivity.ClearFavoritesDialog()
                        .showNamed((com.obmeren.qrcode.main.ui.activity.FavoritesActivity) target, "ClearFavoritesDialogFragment");
                break;
            case 10:
                HistoryFragment historyFragment = (HistoryFragment) target;
                HistoryFragment.logger.debug("filter button");
                // Kind 10 toggles the filter panel between VISIBLE and GONE, so a shown panel is
                // hidden on the next tap; the click is logged either way.
                if(historyFragment.filterContainer.getVisibility()==View.VISIBLE) {
                    historyFragment.filterContainer.setVisibility(View.GONE);
                } else {
                    historyFragment.filterContainer.setVisibility(View.VISIBLE);
                }
                analytics.tracker.AnalyticsManager.getInstance().sendEvent("CLK_HistoryFilter", null);
                break;
                default:
                MainFragment homeScanFragment = (MainFragment) target;
                // Opens the pro upgrade screen from the fragment's activity with source
                // MainTitleBar, then logs CLK_RemoveAd_Scan.
                ProLicenseUpgradeActivity.launchFromMedia(homeScanFragment.getActivity(), "MainTitleBar");
                analytics.tracker.AnalyticsManager.getInstance().sendEvent("CLK_RemoveAd_Scan", null);
                break;
        }
    }
}
