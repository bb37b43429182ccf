/*
 * Adapts one target object to many callback interfaces. Each method casts the stored target to the
 * type its caller needs and forwards to it. Only onAction and attachCompleter read kind; the other
 * methods ignore it, so the kind passed at construction matters only for those two. The handlers
 * cover settings item clicks, the default-browser result, camera permission, ad revenue info,
 * future completers, Play update failures and remote config success.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.obmeren.qrcode.main.ui.activity.AboutActivity;
import com.obmeren.qrcode.main.ui.activity.ChooseLanguageActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.obmeren.qrcode.main.ui.activity.SettingsActivity;
import com.welvelix.common.appupdate.UpdateByGPController;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.view.TitleBar;
import com.aldaren.ui.activity.WebBrowserActivity;
import com.aldaren.ui.activity.WebBrowserManageTabActivity;

import java.util.HashMap;

import ads.IlrdInfo;
import analytics.tracker.AnalyticsManager;
import app.adapters.FilterMenuAdapter;
import app.browser.dialog.DefaultBrowserDialog;
import app.callback.MainFragment;
import app.callback.HostBinding;
import app.callbacks.ProcessingImageReader;
import app.engine.ElementList;
import app.feature.QrPrinter;
import app.feedback2.FeedbackEmailSender;
import app.ui2.MarketLauncher;
import app.update.MarketFallbackCallback;
import app.update.UpdateCallback;
import app.update.UpdateController;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import permission.PermissionRequester;
import app.processor.ProcessorEngine;

public final class SwitchCallback implements CallbackToFutureAdapter.Resolver,
        AdsPendingCallbacks.CallbackDispatcher, com.facebook.login.s_2.c_2,
        OnSuccessListener, TitleBar.ButtonAction, ThinkListItemView.ItemClickListener,
        FilterMenuAdapter.FilterListener, PermissionRequester.ResultCallback,
        ProcessorEngine.ProcessorCallback, OnFailureListener, androidx.activity.result.ActivityResultCallback {
    /**
     * Chooses between two branches in onAction (5 versus anything else) and in attachCompleter (0
     * versus anything else).
     */
    public final int kind;
    /**
     * Holds whatever object the fired callback needs; a wrong type only shows up as a
     * ClassCastException when that callback runs.
     */
    public final Object target;

    public SwitchCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // processor.ProcessorEngine.ProcessorCallback
    public final void onResult(ElementList elementList) {
        ProcessorEngine.Callback processorCallback = (ProcessorEngine.Callback) this.target;
        // Logs before forwarding the element list unchanged to the processor callback.
        Log.d("QRCodeProcessor", "execute => onResponse");
        processorCallback.onResult(elementList);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        WebBrowserActivity webBrowserActivity = (WebBrowserActivity) this.target;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        // Runs for any result delivered here; only an OK result is logged as a success. The dialog
        // is then dismissed and the activity finished.
        if (result.getResultCode() == Activity.RESULT_OK) {
            AnalyticsManager.getInstance().sendEvent("ACT_SuccessSetDefaultBrowser", null);
        }
        DefaultBrowserDialog defaultBrowserDialog = (DefaultBrowserDialog)
                webBrowserActivity.getSupportFragmentManager()
                        .findFragmentByTag("WebBrowserDefaultDialog");
        if (defaultBrowserDialog != null) {
            defaultBrowserDialog.dismissAllowingStateLoss();
        }
        webBrowserActivity.finish();
        // Logged after finish, so the message appears whether or not the result was OK.
        WebBrowserActivity.LOG.debug("Setting default browser");
    }

    @Override
    public final void onItemClick(int position, int id) {
        SettingsActivity settingsActivity = (SettingsActivity) this.target;
        switch (id) {
            case 201:
                AnalyticsManager.getInstance().sendEvent("CLK_Feedback_Settings", null);
                FeedbackEmailSender.sendFeedback(settingsActivity);
                return;
            case 202:
                AnalyticsManager.getInstance().sendEvent("CLK_About_Settings", null);
                Intent intent = new Intent(settingsActivity, AboutActivity.class);
                settingsActivity.startActivity(intent);
                return;
            case 203:
                Intent intent2 = new Intent(settingsActivity, ChooseLanguageActivity.class);
                // Uses 203, the same value as the item id, as the request code, so the picker's
                // result returns to the settings activity under 203.
                settingsActivity.startActivityForResult(intent2, 203);
                return;
            case 204:
                Bundle bundle = new Bundle();
                // Shows the default-browser dialog with empty arguments and an ActionCallback of
                // kind 9 as its listener, under the same tag that onActivityResult looks up to
                // dismiss it.
                DefaultBrowserDialog defaultBrowserDialog = new DefaultBrowserDialog();
                defaultBrowserDialog.setArguments(bundle);
                defaultBrowserDialog.listener =
                        new ActionCallback(settingsActivity, 9);
                defaultBrowserDialog.showForActivityWithTag(settingsActivity,
                        "WebBrowserDefaultDialog");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAction() {
        Object obj = this.target;
        switch (this.kind) {
            case 5:
                ScanResultActivity scanResultActivity = (ScanResultActivity) obj;
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                HashMap hashMap = new HashMap();
                // The scan result's type name is sent as the scene parameter, so resultInfo and
                // its type must be non-null here.
                hashMap.put("scene", scanResultActivity.resultInfo.type.name());
                analyticsManager.sendEvent("CLK_Print_ScanResult", hashMap);
                QrPrinter qrPrinter = QrPrinter.getInstance();
                qrPrinter.getClass();
                QrPrinter.printCode(scanResultActivity.baseContext,
                        scanResultActivity.barcodeFormat, scanResultActivity.rawContent);
                return;
            default:
                WebBrowserManageTabActivity webBrowserManageTabActivity =
                        (WebBrowserManageTabActivity) obj;
                AnalyticsManager.getInstance().sendEvent("CLK_Clear_BrowserManagePage", null);
                // Only shows the close-all confirmation sheet; this call closes no tab itself.
                new WebBrowserManageTabActivity.CloseAllTabsSheet().showForActivityWithTag(webBrowserManageTabActivity,
                        "CloseAllTabsConfirmDialogFragment");
                return;
        }
    }

    @Override
    public final void dispatch(AdsManager.AdsDefaultListener adsDefaultListener) {
        // Forwards the IlrdInfo held as target to the listener passed in.
        IlrdInfo ilrdInfo = (IlrdInfo) this.target;
        adsDefaultListener.onIlrdInfo(ilrdInfo);
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        // Both outcomes end with checkNotificationPermission; only a grant restarts the camera
        // preview, while a denial shows the denied view first.
        MainFragment homeScanFragment = ((HostBinding) this.target).host;
        if (granted) {
            AnalyticsManager.getInstance().sendEvent("ACT_SuccessGiveAccess", null);
            homeScanFragment.restartPreview();
            homeScanFragment.checkNotificationPermission();
        } else {
            homeScanFragment.showPermissionDeniedView();
            AnalyticsManager.getInstance().sendEvent("ACT_FailToGiveAccess", null);
            homeScanFragment.checkNotificationPermission();
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                CameraSession cameraSession = (CameraSession) obj;
                // Stores the completer so the session can complete the future later; the returned
                // string only labels the future for debugging.
                cameraSession.startStreamingCompleter = completer;
                return "StartStreamingFuture[session=" + cameraSession + "]";
            default:
                ProcessingImageReader processingImageReader =
                        (ProcessingImageReader) obj;
                // Written under the reader's lock so the assignment is serialised with other code
                // that synchronizes on the same object.
                synchronized (processingImageReader.lock) {
                    processingImageReader.closeCompleter = completer;
                }
                return "ProcessingImageReader-close";
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        UpdateCallback updateCallback = (UpdateCallback) this.target;
        // Every failure of the Play update request is logged; when a callback is present the user
        // is sent to the store page for this app's own package instead.
        UpdateByGPController.LOG.error("Failed to request update", exc);
        // A null callback means the failure is only logged.
        if (updateCallback != null) {
            MarketFallbackCallback marketFallbackCallback = (MarketFallbackCallback) updateCallback;
            UpdateController.LOG.debug(
                    "Update by GP unavailable, just go to the market");
            String packageName = marketFallbackCallback.controller.context.getPackageName();
            MarketLauncher.openMarket(marketFallbackCallback.activity,
                    packageName, "self", "update");
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // Hands the manager and the Boolean task result to RemoteConfigManager.a; a non-Boolean
        // result would fail the cast.
        RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) obj);
    }
}
