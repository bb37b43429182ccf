/*
 * Runs one of eleven deferred callback and UI actions, chosen by kind, casting two untyped
 * arguments to the types each branch needs. The branches deliver a surface transformation result,
 * register preview state, forward ad SDK notifications, invoke an action callback, load a
 * translated url into the browser's web view, open overlay or autostart settings followed by a
 * guide dialog, and report a billing inventory error. Any kind outside 0 to 9 is treated as the
 * billing case, so the caller must pair each kind with matching objects.
 */
package app.callbacks;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.webkit.WebView;

import com.applovin.impl.AdStateTracker;
import com.applovin.impl.WebViewLoader;
import com.applovin.impl.mediation.MediationCallbacks;
import com.applovin.impl.sdk.TimeTracker;
import com.obmeren.qrcode.main.ui.activity.SimpleWebBrowserActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import actions.ActionHost;
import app.billing.BillingManager;
import app.billing.InventoryFailureListener;
import listeners.ValueTriple;
import app.ui.LogHelper;
import permission.OppoPermissionHelper;
import permission.OverlayPermissionHelper;
import preview.PreviewStateRegistry;
import translate.TranslationTabHandler;

public final class UiActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public UiActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // At run time the callback has to be a ValueTriple, because the result is passed
                // on through that type's accept.
                SurfaceRequest.ResultCallback resultCallback = (SurfaceRequest.ResultCallback) first;
                SurfaceRequest.TransformationResult transformationResult = (SurfaceRequest.TransformationResult) second;
                ((ValueTriple) resultCallback).accept(transformationResult);
                return;
            case 1:
                PreviewStateRegistry previewStateRegistry = (PreviewStateRegistry) first;
                PreviewStateRegistry.PreviewStateEntry previewStateEntry = (PreviewStateRegistry.PreviewStateEntry) second;
                // The entry is added to the registry's entries_ collection, the only state this
                // branch changes.
                previewStateRegistry.entries_.register(previewStateEntry);
                return;
            case 2:
                AdStateTracker.Listener.notifyStateChanged((AdStateTracker.Listener) first, (AdStateTracker) second);
                return;
            case 3:
                MediationCallbacks.runCallback((MediationCallbacks) first, (Runnable) second);
                return;
            case 4:
                WebViewLoader.loadWebView((WebViewLoader) first, (WebView) second);
                return;
            case 5:
                TimeTracker.recordTime((TimeTracker) first, (Long) second);
                return;
            case 6:
                // The callback has to be an ActionHost.DefaultCallback, since invoke is called
                // through that type.
                ActionHost.Callback callback = (ActionHost.Callback) first;
                ((ActionHost.DefaultCallback) callback).invoke();
                return;
            case 7:
                SimpleWebBrowserActivity.TranslationBridge translateListener = (SimpleWebBrowserActivity.TranslationBridge) first;
                String url = (String) second;
                // The browser activity is reached through the bridge's listener, which has to be a
                // TranslationTabHandler whose activity is a SimpleWebBrowserActivity.
                SimpleWebBrowserActivity simpleWebBrowserActivity = (SimpleWebBrowserActivity) ((TranslationTabHandler) translateListener.translateListener).activity;
                // A null url skips loading the page and the reload log, but the translate log
                // below still records it.
                if (url != null) {
                    simpleWebBrowserActivity.webView.loadUrl(url);
                    SimpleWebBrowserActivity.LOG.debug("reload url = ".concat(url));
                }
                LogHelper.logValue("TranslateJavascriptInterface.switchTranslationTab translateUri: ", url, SimpleWebBrowserActivity.LOG);
                return;
            case 8:
                OverlayPermissionHelper overlayPermissionHelper = (OverlayPermissionHelper) first;
                Activity activity = (Activity) second;
                // Settings are opened first so that guide type 21 appears over that screen.
                overlayPermissionHelper.openSettings(activity);
                CommonGuideDialogActivity.showGuideByType(21, activity);
                return;
            case 9:
                OppoPermissionHelper oppoPermissionHelper = (OppoPermissionHelper) first;
                Activity targetActivity = (Activity) second;
                // The blackBackground flag picks the path: the safe-center action followed by the
                // black-background guide, or otherwise the startup-manager action followed by
                // guide type 3.
                if (oppoPermissionHelper.blackBackground) {
                    Intent safeCenterIntent = null;
                    try {
                        safeCenterIntent = new Intent();
                        safeCenterIntent.setAction("com.oppo.safe.permission.PermissionTopActivity");
                        // If the safe-center screen will not open, the failure is logged and the
                        // guide dialog is still tried.
                        targetActivity.startActivity(safeCenterIntent);
                    } catch (Exception e) {
                        OppoPermissionHelper.LOG.error("OppoPermissionUtil open safe center failed", e);
                    }
                    Intent guideIntent = new Intent();
                    // The guide activity is named by class-name string inside the app's own
                    // package rather than by a class reference.
                    guideIntent.setComponent(new ComponentName(targetActivity.getPackageName(), "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"));
                    guideIntent.addFlags(268435456);
                    guideIntent.putExtra("SayWhat", 49);
                    try {
                        targetActivity.startActivity(guideIntent);
                        return;
                    } catch (Exception e) {
                        OppoPermissionHelper.LOG.error("OppoPermissionUtil perform AutoStartItem failed", e);
                        return;
                    }
                }
                Intent startupIntent = new Intent("android.intent.action.startup_manager");
                try {
                    // The guide follows startActivity in the same try, so if the startup-manager
                    // screen cannot open, no guide is shown.
                    targetActivity.startActivity(startupIntent);
                    CommonGuideDialogActivity.showGuideByType(3, targetActivity);
                    return;
                } catch (Exception e) {
                    OppoPermissionHelper.LOG.error("OppoPermissionUtil perform AutoStartItem failed", e);
                    return;
                }
            // Any unmatched kind lands here; the inventory callback has to be an
            // InventoryFailureListener, which receives the billing error.
            default:
                ((InventoryFailureListener) ((BillingManager.InventoryCallback) first)).handleInventoryError((BillingManager.BillingError) second);
                return;
        }
    }
}
