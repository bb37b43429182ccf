/*
 * Pair of objects that serves as the callback for many unrelated interfaces. Each method casts
 * first and second to the types its caller stored there. The adapter holds no state of its own, so
 * a method called on an instance built for a different interface fails with ClassCastException.
 * Uses include chaining provider handlers and event listeners, filling a permission guide dialog
 * view, reporting native ad loads and app-open ad revenue, recording upload events and starting
 * camera initialization.
 */
package app.callbacks;

import app.adtype.AdType;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.applovin.impl.b9_2;
import com.applovin.impl.hc_2;
import com.applovin.impl.qh_2;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialogFragment;

import java.util.concurrent.Executor;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class MultiListenerAdapter implements CallbackToFutureAdapter.Resolver,
        com.velvotra.core.AdsEventDispatcher.ListenerAction,
        z8.n_2,
        hc_2.b_2,
        com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection,
        xd.EventChannel.Listener,
        app.scanner.dialog.DocScanExportTipDialog.ExportListener,
        app.dialog2.ThemedAlertDialog.Builder.CustomViewCallback,
        providers.Delegate.Handler {
    /**
     * Roles differ per method; each override casts these fields to what it expects.
     */
    public final Object first;
    public final Object second;

    public MultiListenerAdapter(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    /** Chained provider listeners: first holds the earlier chain (or none), second the newer listener. */
    @Override
    public void handle(providers.Provider provider) {
        // Older handlers run before the newer one; when first is not a handler, only second runs.
        if (first instanceof providers.Delegate.Handler) {
            ((providers.Delegate.Handler) first).handle(provider);
        }
        ((providers.Delegate.Handler) second).handle(provider);
    }

    @Override
    public void a(Object obj, b9_2 b9Var) {
        com.applovin.impl.r0_2.e((com.applovin.impl.r0_2) this.first, (qh_2) this.second, (com.applovin.impl.s0_2) obj, b9Var);
    }

    @Override
    public void onEvent(xd.Event event) {
        // Both fields must be event listeners, and a failed cast happens before either one is
        // notified.
        xd.EventChannel.Listener listener = (xd.EventChannel.Listener) this.first;
        xd.EventChannel.Listener listener2 = (xd.EventChannel.Listener) this.second;
        // The first listener always sees the event before the second.
        listener.onEvent(event);
        listener2.onEvent(event);
    }

    @Override
    public void onInflated(View view) {
        // Fills the inflated guide view from the slide's color and images, then stores the lock
        // icon and animated screen views on the fragment before wiring its slide animations.
        MiuiOldAndHuaweiNewAntiKilledDialogFragment miuiOldAndHuaweiNewAntiKilledDialogFragment = (MiuiOldAndHuaweiNewAntiKilledDialogFragment) this.first;
        permission.AppNameProvider appNameProvider = (permission.AppNameProvider) this.second;
        int i = MiuiOldAndHuaweiNewAntiKilledDialogFragment.DEFAULT_FLAG;
        ImageView backgroundPanel = (ImageView) view.findViewById(R.id.iv_background_panel);
        app.util2.IntroUtils.IntroSlide introSlide = (app.util2.IntroUtils.IntroSlide) appNameProvider;
        backgroundPanel.setColorFilter(introSlide.getPermissionBackgroundColor());
        miuiOldAndHuaweiNewAntiKilledDialogFragment.imageView = (ImageView) view.findViewById(R.id.iv_lock_icon);
        ((ImageView) view.findViewById(R.id.iv_app_icon)).setImageDrawable(introSlide.getLauncherIcon());
        ((ImageView) view.findViewById(R.id.iv_app)).setImageDrawable(introSlide.getMainScreenImage());
        miuiOldAndHuaweiNewAntiKilledDialogFragment.animatedView = view.findViewById(R.id.v_app_screen);
        miuiOldAndHuaweiNewAntiKilledDialogFragment.slideDownAnimation.setAnimationListener(new com.welvelix.common.permissionguide.activity.FirstAnimationListener(miuiOldAndHuaweiNewAntiKilledDialogFragment));
        miuiOldAndHuaweiNewAntiKilledDialogFragment.slideUpAnimation.setAnimationListener(new com.welvelix.common.permissionguide.activity.SecondAnimationListener(miuiOldAndHuaweiNewAntiKilledDialogFragment));
    }

    @Override
    public void invoke(com.velvotra.core.AdsManager.AdsDefaultListener adsDefaultListener) {
        // Was NativeAdRequest/NativeAdLoader.scene, which exist nowhere: the native listener holds the placement.
        app.ads.AdmobNativeAdProvider.NativeAdListener nativeAdRequest = (app.ads.AdmobNativeAdProvider.NativeAdListener) this.first;
        String str = (String) this.second;
        adsDefaultListener.onAdLoaded(AdType.Native, str, nativeAdRequest.placement);
    }

    @Override
    public Object execute() {
        s8.EventUploader eventUploader = (s8.EventUploader) this.first;
        Iterable events = (Iterable) this.second;
        // Records all events in one call and returns null, since the critical section has no
        // result to report.
        eventUploader.eventStore.recordEvents(events);
        return null;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        CameraXRuntime cameraXRuntime = (CameraXRuntime) this.first;
        Context context = (Context) this.second;
        // Initialization runs on the camera executor, not the caller's thread. The start time
        // comes from elapsedRealtime, a clock that ignores wall-clock changes.
        Executor executor = cameraXRuntime.mCameraExecutor;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        executor.execute(new ImpressionClickTracker(cameraXRuntime, context, executor, completer, elapsedRealtime));
        // This string only labels the future for debugging.
        return "CameraX initInternal";
    }

    @Override
    public void a(z8.i_2 adValue) {
        ads.adapter.AppOpenAdProvider.AdmobAppOpenAdLoader admobAppOpenAdLoader = (ads.adapter.AppOpenAdProvider.AdmobAppOpenAdLoader) this.first;
        b9.a_2 loadedAppOpenAd = (b9.a_2) this.second;
        ads.adapter.AppOpenAdProvider.AdmobAppOpenAdLoader.AdmobLoadCallback callback = admobAppOpenAdLoader.showListener;
        // Revenue is reported only when a show listener is attached; otherwise the value is
        // dropped.
        if (callback != null) {
            // The listener's provider, scene and placement are cast from its stored fields and
            // passed on with the ad unit id.
            ads.adapter.AdmobShowCallback loadListener = (ads.adapter.AdmobShowCallback) callback;
            ads.adapter.AppOpenAdProvider appOpenAdProvider = (ads.adapter.AppOpenAdProvider) loadListener.provider;
            String scene = (String) loadListener.scene;
            String placement = (String) loadListener.placement;
            Context context = appOpenAdProvider.context;
            AdType adType = AdType.AppOpen;
            String adUnitId = loadedAppOpenAd.a();
            // Micros become currency units, so 2,500,000 micros gives 2.5.
            double value = adValue.valueMicros * 1.0 / 1E06;
            app.log.TagLogger tagLogger = ads.adapter.AdRevenueReporter.LOG;
            int precisionType = adValue.precisionType;
            // Precision types 1, 2 and 3 map to estimated, publisher defined and exact revenue.
            ads.adapter.AdRevenueReporter.reportRevenue(context, adType, "app_open_unit", adUnitId, value,
                    precisionType != 1 ? precisionType != 2 ? precisionType != 3 ? "undefined" : "exact" : "publisher_defined" : "estimated", scene, placement,
                    appOpenAdProvider.adsSettings);
        }
    }
}
