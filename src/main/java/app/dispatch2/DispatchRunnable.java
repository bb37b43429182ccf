/*
 * Carries one deferred action as an integer type, a target and a payload, and run picks the action
 * by type, casting target and payload to what that case expects. The cases span camera state
 * callbacks, future completers, surface termination, ad handling and logging, a login button's app
 * settings, a picture scan, an update dialog image, a permission settings screen and download
 * removal. Callers must pair each type with matching objects, since a mismatch fails with
 * ClassCastException only when run executes.
 */
package app.dispatch2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.util.Size;
import android.view.MotionEvent;
import android.widget.Toast;

import com.applovin.impl.gc_2;
import com.applovin.impl.n5_2;
import com.applovin.impl.tb_2;
import com.applovin.impl.wq;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPresenterStack;
import com.facebook.FacebookButtonBase;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.login.widget.LoginButton;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.aldaren.ui.presenter.WebBrowserDownloadsPresenter;
import com.aldaren.ui.presenter.WebBrowserPresenter;

import app.adtype.AdType;
import ads.IlrdInfo;

import app.browser.manager.UrlSetCache;
import contract.BrowserView;
import app.callbacks.Logger;
import app.dispatch.DownloadRunnable;
import app.log.AsyncExecutors;
import app.mvp.BasePresenter;
import app.permission.PermissionGuidePresenter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import app.scanner.PicScanner;
import camera.OutputSurface;
import tasks.AppInitRunnable;
import app.update.Action;
import app.update.LifecycleSafeAction;
import app.update.UpdateDialogFragment;
import tabs.FileEntry;

import java.util.Locale;

import androidx.concurrent.futures.CallbackToFutureAdapter;

// Runs one of several deferred actions, selected by type.
public final class DispatchRunnable implements Runnable {
    /**
     * Second argument of the chosen action, cast per case: a device, completer, stack trace, ad,
     * context, view or similar.
     */
    public final Object payload;
    /**
     * Selects the case in run; fixed at construction.
     */
    public final int type;
    /**
     * Object the action is performed on or through; its required type depends on type.
     */
    public final Object target;

    public DispatchRunnable(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Any type outside 0 to 13 reaches default, which expects a presenter target and a
        // BrowserView payload (the browser, once its tabs are loaded).
        switch (this.type) {
            case 0:
                // Forwards the device's closed notification to the held state callback, on
                // whatever thread runs this.
                CameraStateCallbacks.StateCallbackHolder stateCallbackHolder = (CameraStateCallbacks.StateCallbackHolder) this.target;
                stateCallbackHolder.callback.onClosed((CameraDevice) this.payload);
                return;
            case 1:
                try {
                    ((Resolver) this.target).attachCompleter((CallbackToFutureAdapter.Completer) this.payload);
                } catch (Exception e) {
                    // As CallbackToFutureAdapter.getFuture does: a resolver that throws fails the future.
                    ((CallbackToFutureAdapter.Completer) this.payload).setException(e);
                }
                return;
            case 2:
                OutputSurface outputSurface = (OutputSurface) this.target;
                String stackTrace = (String) this.payload;
                Size size = OutputSurface.DEFAULT_SIZE;
                // getClass only forces an early NullPointerException if the surface is null.
                outputSurface.getClass();
                try {
                    // Blocks until the surface's termination future completes; on success the
                    // decremented live count is logged alongside the total counter.
                    outputSurface.terminationFuture.get();
                    outputSurface.logSurfaceCounts(OutputSurface.decrementCounter.decrementAndGet(), OutputSurface.counter.get(), "Surface terminated");
                    return;
                } catch (Exception e) {
                    Logger.error("DeferrableSurface", "Unexpected surface termination for " + outputSurface + "\nStack Trace:\n" + stackTrace);
                    // The closed flag and use count are read under the surface lock so the message
                    // reports one consistent state; the exception is always thrown, so this path
                    // never returns normally.
                    synchronized (outputSurface.lock) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", new Object[]{outputSurface, Boolean.valueOf(outputSurface.closed), Integer.valueOf(outputSurface.useCount)}), e);
                    }
                }
            case 3:
                AdsManager adsManager = (AdsManager) this.target;
                AdsManager.AbstractNativeAd abstractNativeAd = (AdsManager.AbstractNativeAd) this.payload;
                adsManager.getClass();
                // Ads already destroyed are dropped without logging.
                if (!abstractNativeAd.destroyed) {
                    // If the banner ad is ready, the native ad is consumed at once; otherwise it
                    // is pushed on the shared presenter stack to wait.
                    if (adsManager.bannerAd.isReady()) {
                        AdsManager.logger.debug("Native ad is ready, consume ad directly");
                        adsManager.bannerAd.consumeAd(abstractNativeAd);
                    } else {
                        AdsManager.logger.debug("Native ad is not ready, push presenter");
                        AdsPresenterStack.getInstance().presenters.push(abstractNativeAd);
                    }
                }
                return;
            case 4:
                Application application = (Application) this.target;
                IlrdInfo ilrdInfo = (IlrdInfo) this.payload;
                Object[] args = new Object[5];
                AdType adType = ilrdInfo.adType;
                adType.getClass();
                args[0] = adType == AdType.Interstitial ? "I" : adType == AdType.Rewarded ? "R" : adType == AdType.Banner ? "B" : adType == AdType.Native ? "N" : adType == AdType.AppOpen ? "O" : adType == AdType.RewardedInterstitial ? "RI" : "UN";
                args[1] = ilrdInfo.networkName;
                // USD in any letter case prints as a dollar sign; any other currency code prints
                // unchanged, directly before the amount.
                args[2] = "USD".equalsIgnoreCase(ilrdInfo.currency) ? "$" : ilrdInfo.currency;
                args[3] = ilrdInfo.revenue;
                args[4] = ilrdInfo.placement;
                // Duration 0 is Toast.LENGTH_SHORT; for a rewarded ad in USD with revenue 0.0125
                // the text reads [R], the network name, $0.012500 and the placement, since %.6f
                // pads to six decimals.
                Toast.makeText(application, String.format(Locale.US, "[%s] %s, %s%.6f, %s", args), 0).show();
                return;
            case 5:
                com.applovin.impl.adview.a_2.e((com.applovin.impl.adview.a_2) this.target, (MotionEvent) this.payload);
                return;
            case 6:
                gc_2.E((AppLovinAdDisplayListener) this.target, (AppLovinAd) this.payload);
                return;
            case 7:
                tb_2.c((tb_2) this.target, (Context) this.payload);
                return;
            case 8:
                wq.a_2.f((wq.a_2) this.target, (n5_2) this.payload);
                return;
            case 9:
                String appId = (String) this.target;
                FacebookButtonBase loginButton = (LoginButton) this.payload;
                int staticCode = LoginButton.q;
                // Looks up the settings for appId on the current thread, then hands them to the
                // button's activity UI thread inside an AppInitRunnable of type 8.
                FetchedAppSettings appSettings = FetchedAppSettingsManager.queryAppSettings(appId, false);
                loginButton.getActivity().runOnUiThread(new AppInitRunnable(8, loginButton, appSettings));
                return;
            case 10:
                PicScanner picScanner = (PicScanner) this.target;
                String scanInput = (String) this.payload;
                picScanner.scan(scanInput);
                return;
            case 11:
                LifecycleSafeAction lifecycleSafeAction = (LifecycleSafeAction) ((Action) this.target);
                Bitmap bitmap = (Bitmap) this.payload;
                UpdateDialogFragment updateDialogFragment = lifecycleSafeAction.dialog;
                // getDialog is null when the fragment holds no dialog, so the image is set only
                // while one exists; visibility 0 is View.VISIBLE.
                if (updateDialogFragment.getDialog() != null) {
                    updateDialogFragment.indicatorImage.setImageBitmap(bitmap);
                    updateDialogFragment.indicatorImage.setVisibility(0);
                    return;
                }
                return;
            case 12:
                PermissionGuidePresenter permissionGuidePresenter = (PermissionGuidePresenter) this.target;
                Activity activity = (Activity) this.payload;
                permissionGuidePresenter.getClass();
                // Opens the system app details screen for this package first, and only then shows
                // the guide of type 37.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
                intent.addCategory("android.intent.category.DEFAULT");
                activity.startActivity(intent);
                CommonGuideDialogActivity.showGuideByType(37, activity);
                return;
            case 13:
                WebBrowserDownloadsPresenter webBrowserDownloadsPresenter = (WebBrowserDownloadsPresenter) this.target;
                FileEntry fileEntry = (FileEntry) this.payload;
                webBrowserDownloadsPresenter.getClass();
                // Existence is read once, before removal, so the same answer goes to
                // removeDownload and decides whether the follow-up DownloadRunnable is posted on
                // the presenter's handler; the list is refreshed either way.
                boolean exists = fileEntry.file.exists();
                webBrowserDownloadsPresenter.downloadManager.removeDownload(fileEntry, exists);
                if (exists) {
                    webBrowserDownloadsPresenter.handler.post(new DownloadRunnable(13, webBrowserDownloadsPresenter, fileEntry));
                }
                webBrowserDownloadsPresenter.refreshDownloads();
                return;
            default:
                WebBrowserPresenter webBrowserPresenter = (WebBrowserPresenter) ((BasePresenter) this.target);
                BrowserView browserView = (BrowserView) this.payload;
                webBrowserPresenter.getClass();
                UrlSetCache urlSetCache = UrlSetCache.getInstance();
                Context context = browserView.getContext();
                // The loaded flag is set before the background load is queued, so later runs skip
                // the load; its context comes from the browser view passed in.
                if (!urlSetCache.loaded) {
                    urlSetCache.loaded = true;
                    AsyncExecutors.executor.execute(new ResultType(15, urlSetCache, context));
                }
                // Opens the intent URL only while the presenter still has a view attached; with
                // none, the case ends here.
                BrowserView view = (BrowserView) webBrowserPresenter.view;
                if (view != null) {
                    view.openIntentUrl();
                    return;
                }
                return;
        }
    }
}
