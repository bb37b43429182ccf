/*
 * One object implements many single-method callback interfaces, and each method casts the stored
 * target to the type that callback works on, then acts on it. Because every cast is unconditional,
 * a router must be registered only for interfaces whose method matches its target's runtime type;
 * any other pairing fails with ClassCastException when the callback fires. The kind value is read
 * only by onRetry and onAction, where one interface serves more than one target type. Callers pass
 * it at construction and it does not change.
 */
package app.dispatch;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import ads.adapter.AdRevenueReporter;
import ads.adapter.AppOpenAdProvider;
import ads.adapter.MaxRewardedAdProvider;
import ads.director.BaseAppOpenLandingActivity;
import app.adtype.AdType;
import analytics.tracker.AnalyticsManager;
import app.adapters.HistoryAdapter;
import app.adapters.HistoryAdapter2;
import app.ads.AdmobNativeAdProvider;
import app.ads2.AdRetryHelper;
import app.ads2.NativeAdConfig;
import app.callback.FilterDataHolder;
import app.callback.FindByPicFragment;
import app.callback.HistoryFragment;
import app.callback.ScanHistoryFragment;
import app.callback2.ProductAdVisibilityListener;
import app.dialog2.ThemedAlertDialog;
import app.log.TagLogger;
import app.util2.IntroUtils;
import barcode.MlKitBarcodeHelper;
import camera.OutputSurface;
import core.ProcessorConfigHolder;
import camera.ProcessorSurface;
import config.ConfigLoader;
import consent.ConsentCallback;
import androidx.arch.core.util.Function;
import interstitial.InterstitialLoader;
import permission.AppNameProvider;
import topics.TopicsSubscriber;
import tuples.ValueTriple;

import com.velvotra.core.AdsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obmeren.qrcode.main.ui.activity.FavoritesActivity;
import com.obmeren.qrcode.main.ui.activity.MainActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.common.permissionguide.activity.OnePlusAntiKilledGuideDialogActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.aldaren.ui.view.WebBrowserErrorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/** Routes many single-method callbacks to their targets; kind picks the branch where a method is shared. */
public final class CallbackRouter implements androidx.lifecycle.Observer, Function, AdRetryHelper.RetryCallback, ConsentCallback, MaxAdRevenueListener, ConfigLoader.ConfigLoadListener, OnSuccessListener, OnFailureListener, TitleBar.ButtonAction, AdsManager.NativeAdListener, androidx.activity.result.ActivityResultCallback, ThemedAlertDialog.Builder.CustomViewCallback, WebBrowserErrorView.ErrorViewCallback {
    /**
     * The object every callback acts on; its runtime type must match whichever interface method is
     * invoked, since each method casts it without checking.
     */
    public final Object target;
    /**
     * Read only in onRetry (2 versus any other value) and onAction (10 versus any other value);
     * every other method ignores it.
     */
    public final int kind;

    public CallbackRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Clears the activity's UMP-handling flag before deciding about the app-open ad. Clearing it
     * first means showAppOpenAdOrNot no longer sees consent handling as in progress.
     */
    @Override
    public final void onConsentComplete() {
        BaseAppOpenLandingActivity activity = (BaseAppOpenLandingActivity) this.target;
        TagLogger tagLogger = BaseAppOpenLandingActivity.LOG;
        BaseAppOpenLandingActivity.LOG.debug("Handle UMP complete");
        activity.isHandlingUmp = false;
        // While the activity is paused, this callback shows nothing.
        if (!activity.paused) {
            activity.showAppOpenAdOrNot();
        }
    }

    /**
     * Switches the session processor from state 2 to state 3. It gathers the current output
     * surfaces, releases the old capture session, sets state 3, then applies any pending config
     * holder and any pending config. It returns null on both paths.
     */
    @Override
    public final java.lang.Object apply(java.lang.Object input) {
        SessionProcessor processor = (SessionProcessor) this.target;
        OutputConfig outputConfig = processor.outputConfig;
        int currentState = processor.state;
        androidx.datastore.preferences.protobuf.y0_2.h(currentState == 2, "Invalid state state:".concat(android.support.v4.media.session.a_2.k(currentState)));
        List surfaces = processor.outputSurfaces.getSurfaces();
        ArrayList processorSurfaces = new ArrayList();
        // Each output surface is cast to ProcessorSurface, and the list keeps the original order.
        // A surface of another type does not reach the list.
        for (Iterator it = surfaces.iterator(); it.hasNext(); ) {
            OutputSurface surface = (OutputSurface) it.next();
            androidx.datastore.preferences.protobuf.y0_2.h(surface instanceof ProcessorSurface, "Surface must be SessionProcessorSurface");
            processorSurfaces.add((ProcessorSurface) surface);
        }
        CaptureSessionConfig captureSessionConfig = new CaptureSessionConfig(outputConfig, processorSurfaces);
        // The old session is released before the state becomes 3. Pending work below therefore
        // runs against the new state.
        processor.captureSession.release();
        processor.state = 3;
        ProcessorConfigHolder holder = processor.pendingHolder;
        if (holder != null) {
            processor.applyConfigHolder(holder);
        }
        if (processor.pendingConfig != null) {
            List configs = Arrays.asList(processor.pendingConfig);
            // The pending config is cleared before startProcessing runs, so the same config cannot
            // be started again from this field by a later pass.
            processor.pendingConfig = null;
            processor.startProcessing(configs);
            return null;
        }
        return null;
    }

    /**
     * A result code of -1 is Activity.RESULT_OK. Only then, and only when the host is a
     * MainActivity, does it switch to the tab at this fragment's pageIndex. A cancelled result or
     * any other host does nothing.
     */
    @Override
    public final void onActivityResult(java.lang.Object result) {
        FindByPicFragment fragment = (FindByPicFragment) this.target;
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
        int i = FindByPicFragment.DEFAULT_VALUE;
        if (activityResult.getResultCode() == -1) {
            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.switchTab(fragment.pageIndex);
            }
        }
    }

    /**
     * Passes the observed value to the sink unchanged, including null.
     */
    @Override
    public final void onChanged(java.lang.Object result) {
        ((ResultDispatcher.ResultSink) this.target).accept(result);
    }

    /**
     * The target must be both an AppNameProvider and an IntroUtils.IntroSlide. The background
     * panel is tinted with the slide's color, and the slide's main-screen image goes into iv_app.
     */
    @Override
    public final void onInflated(View view) {
        AppNameProvider provider = (AppNameProvider) this.target;
        int flag = OnePlusAntiKilledGuideDialogActivity.OnePlusAntiKilledDialogFragment.DEFAULT_FLAG;
        ImageView tipImageView = (ImageView) view.findViewById(R.id.iv_background_panel);
        IntroUtils.IntroSlide slide = (IntroUtils.IntroSlide) provider;
        int backgroundColor = slide.getPermissionBackgroundColor();
        tipImageView.setColorFilter(backgroundColor);
        ImageView appIconView = (ImageView) view.findViewById(R.id.iv_app);
        Drawable mainScreenImage = slide.getMainScreenImage();
        appIconView.setImageDrawable(mainScreenImage);
    }

    @Override
    public final void onRetry() {
        // Kind 2 retries through an AdmobNativeAdProvider target; any other kind treats the target as a
        // MaxRewardedAdProvider.
        switch (this.kind) {
            case 2:
                AdmobNativeAdProvider retryHelper = (AdmobNativeAdProvider) this.target;
                retryHelper.doLoadAd();
                break;
            default:
                MaxRewardedAdProvider reloader = (MaxRewardedAdProvider) this.target;
                reloader.loadAdInternal(false);
                break;
        }
    }

    /**
     * Any kind other than 10 handles the history screen's delete-all button. Kind 10 handles the
     * favorites screen's edit button.
     */
    @Override
    public final void onAction() {
        switch (this.kind) {
            default:
                HistoryFragment fragment = (HistoryFragment) this.target;
                TagLogger tagLogger = HistoryFragment.logger;
                AnalyticsManager manager = AnalyticsManager.getInstance();
                // The click event is sent before any check, so it is logged even when the list is
                // empty and no dialog opens.
                manager.sendEvent("CLK_HistoryAllDelete", null);
                if (fragment.currentTab == 0) {
                    ScanHistoryFragment scanHistoryFragment = fragment.scannerPage;
                    HistoryAdapter2 historyAdapter = scanHistoryFragment.historyAdapter;
                    if (historyAdapter != null) {
                        int itemCount;
                        // The count is 0 when the cursor is null, even if displayItems has
                        // entries. For example, a null cursor with 3 display items gives 0, so no
                        // dialog opens.
                        if (historyAdapter.historyCursor == null || historyAdapter.displayItems.isEmpty()) {
                            itemCount = 0;
                        } else {
                            itemCount = historyAdapter.displayItems.size();
                        }
                        if (itemCount > 0) {
                            ScanHistoryFragment.ClearHistoryConfirmDialog dialog = new ScanHistoryFragment.ClearHistoryConfirmDialog();
                            // Both tabs use the same dialog tag string.
                            scanHistoryFragment.showDialog(dialog, "ClearFavoritesConfirmDialogFragment");
                        }
                    }
                } else {
                    // The tab index is anything but 0 here, so the favorites page handles the
                    // request and confirms only when its adapter has at least one item.
                    FilterDataHolder filterDataHolder = fragment.favoritePage;
                    HistoryAdapter historyAdapter2 = filterDataHolder.historyAdapter;
                    if (historyAdapter2 != null && historyAdapter2.getItemCount() > 0) {
                        FilterDataHolder.ClearHistoryDialog dialog2 = new FilterDataHolder.ClearHistoryDialog();
                        dialog2.show(filterDataHolder.getChildFragmentManager(), "ClearFavoritesConfirmDialogFragment");
                    }
                }
                break;
            // Edit mode is entered only when the adapter exists and holds items. Setting the mode
            // is skipped when the title bar is already in Edit.
            case 10:
                FavoritesActivity activity = (FavoritesActivity) this.target;
                HistoryAdapter adapter = activity.adapter;
                if (adapter != null && adapter.getItemCount() > 0) {
                    TitleBar.TitleMode titleMode = activity.titleBar.getTitleMode();
                    TitleBar.TitleMode editMode = TitleBar.TitleMode.Edit;
                    if (titleMode != editMode) {
                        activity.titleBar.setTitleMode(editMode);
                    }
                }
                break;
        }
    }

    /**
     * Starts a load on the loader's adLoader and returns null, since this action has no result.
     */
    @Override
    public final java.lang.Object runAction() {
        ((InterstitialLoader) this.target).adLoader.load();
        return null;
    }

    /**
     * Reports paid revenue for an app-open ad. The show listener must be a ValueTriple of the
     * AppOpenAdProvider and two strings, passed in that order with the provider's context and
     * settings. With no listener, nothing is reported.
     */
    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        AppOpenAdProvider.MaxAppOpenAdLoader loader = (AppOpenAdProvider.MaxAppOpenAdLoader) this.target;
        AppOpenAdProvider.MaxAppOpenAdLoader.MaxLoadCallback callback = loader.showListener;
        if (callback != null) {
            ValueTriple triple = (ValueTriple) callback;
            AdRevenueReporter.report(((AppOpenAdProvider) triple.first).context, AdType.AppOpen, ad, (String) triple.second, (String) triple.third, ((AppOpenAdProvider) triple.first).adsSettings);
        }
    }

    /**
     * Forwards the task failure unchanged to the barcode error callback.
     */
    @Override
    public final void onFailure(Exception e) {
        ((MlKitBarcodeHelper.BarcodeErrorCallback) this.target).onError(e);
    }

    /**
     * Makes the ad container visible (0 is View.VISIBLE) before showing the native ad into it.
     * NativeAdConfig maps the layout and its media, icon, title, body, options and button views,
     * under the "N_ScanProductResult" placement name.
     */
    @Override
    public final void onNativeAdLoaded() {
        ScanResultProductActivity activity = (ScanResultProductActivity) this.target;
        activity.adsCardContainer.setVisibility(0);
        activity.adBanner.show(activity.adsCardContainer, new NativeAdConfig(R.layout.view_ads_native_4, R.id.v_mediaViewContainer, R.id.iv_icon, R.id.tv_title, R.id.tv_body, R.id.v_options, R.id.btn_cta), "N_ScanProductResult", new ProductAdVisibilityListener(activity));
    }

    /**
     * Starts a topics sync only when auto-init is enabled. Inside the lock, a non-null cached
     * Boolean decides. Otherwise the value comes from the outer object's method.
     */
    @Override
    public final void onSuccess(java.lang.Object count) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        // Despite the parameter name, the success value must be a TopicsSubscriber.
        TopicsSubscriber topics = (TopicsSubscriber) count;
        FirebaseMessaging.a_2 autoInit = messaging.g;
        boolean enabled;
        // The flag is read while holding the auto-init object's monitor, so the cached value and
        // the fallback are read under that object's lock.
        synchronized(autoInit) {
            autoInit.a();
            Boolean cached = autoInit.c;
            if (cached != null) {
                enabled = cached.booleanValue();
            } else {
                enabled = autoInit.this$0.a.h();
            }
        }
        boolean shouldReport = enabled;
        if (shouldReport) {
            topics.startSyncIfNeeded();
        }
    }

    /** The browser tab's error page, reload: the failed page is loaded again. */
    @Override
    public final void onReloadClick() {
        ((app.browser.tab.WebBrowserTabFragment) this.target).webView.reload();
    }
}
