/*
 * Runs one of five deferred jobs, picked by an integer kind and applied to a single target object
 * that each branch casts to the type it expects. Kinds 0 to 3 each make one call, and kind 2 is
 * guarded by the crash reporter. Any other kind drives a web view's simulated loading progress,
 * reposting itself as kind 4 every 500 ms until progress passes 90 or the pending flag is cleared.
 */
package app.dispatch;

import android.webkit.WebView;

import com.welvelix.license.ui.presenter.IabItemsQueryCallback;
import com.welvelix.license.ui.presenter.UpgradeItemsFailureHandler;
import com.aldaren.ui.view.TabWebView;

import app.billing.BillingManager;
import app.browser.tab.WebBrowserTabFragment;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; any value other than 0 to 3 falls through to the progress ticker.
     */
    public final int kind;
    /**
     * Cast per branch to the type that kind expects, so a mismatched pair fails with
     * ClassCastException inside run.
     */
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                camera2.CameraController.StateCallback holder = (camera2.CameraController.StateCallback) target;
                holder.pendingTask.execute();
                return;
            case 1:
                com.applovin.impl.adview.a_2.d((WebView) target);
                return;
            case 2:
                com.facebook.appevents.p_2 reason = (com.facebook.appevents.p_2) target;
                // Returns early when CrashReporter.isCrashing reports true for i_2. Any Throwable goes to
                // CrashReporter.handleThrowable.
                if (crash.CrashReporter.isCrashing(com.facebook.appevents.i_2.class)) {
                    return;
                }
                try {
                    // Throws for a null reason; the Throwable catch below then routes that to
                    // handleThrowable rather than letting it escape.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "$reason");
                    com.facebook.appevents.i_2.d(reason);
                    return;
                } catch (Throwable throwable) {
                    crash.CrashReporter.handleThrowable(com.facebook.appevents.i_2.class, throwable);
                    return;
                }
            case 3:
                BillingManager.ProductCallback productCallback = (BillingManager.ProductCallback) target;
                ((UpgradeItemsFailureHandler) ((IabItemsQueryCallback) productCallback).callback).onLoadFailed(BillingManager.BillingError.Misc);
                return;
            default:
                // Advances the loading progress by one step and reschedules itself while still pending.
                TabWebView.CustomChromeClient customChromeClient = (TabWebView.CustomChromeClient) this.target;
                int progress = customChromeClient.progress;
                TabWebView tabWebView = customChromeClient.tabWebView;
                // Example: starting at 0, each tick adds one and reaches 91 after 91 ticks, about
                // 45 seconds; the next tick sees 91, clears the flag and stops.
                if (progress <= 90) {
                    int nextProgress = progress + 1;
                    customChromeClient.progress = nextProgress;
                    TabWebView.TabWebViewCallback tabWebViewCallback = tabWebView.callback;
                    // The location bar is only updated when a callback is attached; progress still
                    // advances without one.
                    if (tabWebViewCallback != null) {
                        WebBrowserTabFragment.TabWebViewCallback webViewCallback =
                                (WebBrowserTabFragment.TabWebViewCallback) tabWebViewCallback;
                        webViewCallback.fragment.locationBar.setProgress(nextProgress);
                    }
                } else {
                    customChromeClient.progressCheckPending = false;
                }
                // Reposts only while the flag is still set, so clearing it elsewhere ends the loop
                // after the current tick.
                if (customChromeClient.progressCheckPending) {
                    customChromeClient.progressCheckPending = true;
                    tabWebView.handler.postDelayed(new DispatchRunnable(customChromeClient, 4), 500L);
                    return;
                }
                return;
        }
    }
}
