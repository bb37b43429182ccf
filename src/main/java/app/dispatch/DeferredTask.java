/*
 * Runs one of many deferred tasks, picked by kind, each on a target object with one argument. The
 * tasks cover camera callbacks, a list refresh, an install ping, picture scanning, permission
 * screens, billing token consumption and starting a download. There is no case for kinds 3 and 11,
 * so they fall to the default download task along with any value above 13. Target and argument
 * types must match the kind, or the casts throw when run() executes.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.impl.qr;
import com.google.mlkit.vision.barcode.internal.zzh;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.aldaren.ui.presenter.WebBrowserDownloadsPresenter;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import actions.ActionHandler;
import actions.ActionResult;
import analytics.tracker.AnalyticsManager;
import app.ads.UiEventHandler;
import app.billing.AdvertisingIdHelper;
import app.billing.BillingManager;
import app.billing2.ConsumeParams;
import app.callback.MainFragment;
import app.callback.PicScanCallback;
import app.callback.PicSelectFailedHandler;
import app.callback2.CaptureHandler;
import app.dialog2.ProgressDialogFragment;
import app.dispatch2.CameraStateCallbacks;
import app.log.TagLogger;
import barcode.MlKitBarcodeHelper;
import camera.CaptureCallbackBase;
import crash.CrashReporter;
import decode.ImageDecodeTask;
import imaging.ImageFileReader;
import permission.OverlayPermissionHelper;
import sdkcore.EventRequest;
import sdkcore.SdkException;
import sdkcore.SdkLogger;
import sdkevents.ActivityJsonBuilder;
import sdkutil.ListUtils;
import tabs.FileEntry;

/** Runs one of several deferred tasks on a target with one argument, chosen by kind. */
public final class DeferredTask implements Runnable {
    public final Object target;
    public final int kind;
    /**
     * Its type depends on kind: a listener, list, camera, view, string, result, URI, intent,
     * activity, token list or file entry.
     */
    public final Object argument;

    public DeferredTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 removes the listener from both the callbacks and the listeners collections,
            // so neither still holds it.
            case 0: {
                CaptureSessionHolder holder = (CaptureSessionHolder) this.target;
                CaptureCallbackBase listener = (CaptureCallbackBase) this.argument;
                CaptureSessionHolder.CaptureCallbackSet callbackSet = holder.callbackSet;
                callbackSet.callbacks.remove(listener);
                callbackSet.listeners.remove(listener);
                return;
            }
            case 1: {
                ListRefreshController controller = (ListRefreshController) this.target;
                List entries = (List) this.argument;
                CaptureSessionHolder holder = controller.captureHolder;
                // The finally block releases the capture holder even when refreshItems throws. The
                // exception still propagates after the release.
                try {
                    controller.refreshItems(entries);
                } finally {
                    holder.release();
                }
                return;
            }
            // Kind 2 forwards the camera's opened event to the held callback.
            case 2: {
                CameraStateCallbacks.StateCallbackHolder holder = (CameraStateCallbacks.StateCallbackHolder) this.target;
                CameraDevice camera = (CameraDevice) this.argument;
                holder.callback.onOpened(camera);
                return;
            }
            case 4: {
                com.applovin.impl.j2_2.k((com.applovin.impl.j2_2) this.target, (View) this.argument);
                return;
            }
            case 5: {
                qr.b((qr) this.target, (String) this.argument);
                return;
            }
            // Kind 6 sends an install event for the application id unless CrashReporter.isSafe
            // returns true for the logger. The key is "ping" plus the id, so id "123" gives
            // "ping123" in the attributionTracking preferences. It stores 0 until a ping succeeds.
            case 6: {
                Context context = (Context) this.target;
                String applicationId = (String) this.argument;
                SdkLogger sdkLogger = SdkLogger.instance;
                SdkLogger logger = SdkLogger.instance;
                // Any Throwable from the body, including Errors, is passed to
                // CrashReporter.report. Plain Exceptions are already swallowed by the inner catch.
                if (!CrashReporter.isSafe(logger)) {
                    try {
                        try {
                            com.facebook.internal.b_2 fbSettings = com.facebook.internal.b_2.f;
                            com.facebook.internal.b_2 requester = com.facebook.internal.b_2.a_2.a(context);
                            SharedPreferences preferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                            String pingKey = "ping" + applicationId;
                            long lastPing = preferences.getLong(pingKey, 0L);
                            JSONObject attributes;
                            try {
                                HashMap typeNames = ActivityJsonBuilder.typeNames;
                                attributes = ActivityJsonBuilder.buildJson(ActivityJsonBuilder.EventType.MOBILE_INSTALL_EVENT, requester, ListUtils.readTrackingSetting(context), SdkLogger.readAppSetting(context), context);
                            } catch (JSONException e) {
                                throw new SdkException("An error occurred while publishing install.", e);
                            }
                            // The request path is the application id followed by "/activities",
                            // for example "123/activities".
                            String url = String.format("%s/activities", Arrays.copyOf(new Object[]{applicationId}, 1));
                            EventRequest request = EventRequest.Factory.createPost(null, url, attributes, null);
                            // Remember the first successful install ping
                            if (lastPing == 0L && request.send().error == null) {
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putLong(pingKey, System.currentTimeMillis());
                                editor.apply();
                            }
                        } catch (Exception exception) {
                            com.facebook.internal.z0_2 instance = com.facebook.internal.z0_2.a;
                        }
                    } catch (Throwable throwable) {
                        CrashReporter.report(logger, throwable);
                    }
                }
                return;
            }
            // Kind 7 passes the result to the entry's key, which must be an ActionHandler.
            case 7: {
                Map.Entry entry = (Map.Entry) this.target;
                ActionResult result = (ActionResult) this.argument;
                ((ActionHandler) entry.getKey()).handle(result);
                return;
            }
            // Kind 8 scans a picked image for codes. It shows a progress dialog, then uses either
            // ML Kit or a background decode depending on the "qr_scanner_engine_mlkit" setting.
            case 8: {
                MainFragment fragment = (MainFragment) this.target;
                Uri imageUri = (Uri) this.argument;
                TagLogger tagLogger = MainFragment.LOG;
                fragment.requireContext().getApplicationContext();
                ProgressDialogFragment.Params params = new ProgressDialogFragment.Params();
                params.message = fragment.getString(R.string.processing);
                params.ownerTag = "processing_scan_by_pic";
                ProgressDialogFragment dialog = new ProgressDialogFragment();
                Bundle args = new Bundle();
                args.putParcelable("parameter", params);
                dialog.setArguments(args);
                dialog.listener = null;
                // The live capture handler is shut down before the dialog appears, so camera
                // scanning stops while the picture is processed.
                CaptureHandler captureHandler = fragment.captureHandler;
                if (captureHandler != null) {
                    captureHandler.shutdown();
                }
                fragment.showDialog(dialog, "ProgressDialogFragment");
                android.content.SharedPreferences preferences = fragment.requireActivity().getSharedPreferences("main", 0);
                android.content.SharedPreferences prefs = preferences;
                boolean useMlKit;
                // A missing preferences object or an unset key both select ML Kit.
                if (prefs != null) {
                    useMlKit = prefs.getBoolean("qr_scanner_engine_mlkit", true);
                } else {
                    useMlKit = true;
                }
                if (useMlKit) {
                    // A null URI on the ML Kit path logs a failed pick and dismisses the dialog.
                    // The background-decode path below only dismisses it.
                    if (imageUri == null) {
                        Analytics.logEvent("success", "false", AnalyticsManager.getInstance(), "ACT_PicSelectDone");
                        fragment.dismissProgressDialog();
                    } else {
                        Context context = fragment.getContext();
                        zzh scanner = MlKitBarcodeHelper.getScanner();
                        PicScanCallback callback = new PicScanCallback(fragment);
                        try {
                            // Success goes through TokenConsumeListener wrapping the scan
                            // callback, and failure goes through UiEventHandler kind 4. An
                            // IOException while reading the file goes straight to the callback's
                            // onError.
                            scanner.b(ImageFileReader.readImage(imageUri, context)).addOnSuccessListener(new TokenConsumeListener(callback)).addOnFailureListener(new UiEventHandler(callback, 4));
                        } catch (IOException ioException) {
                            callback.onError(ioException);
                        }
                    }
                } else {
                    if (imageUri != null) {
                        // The non-ML Kit decode runs on a new thread, and its failures are
                        // reported through PicSelectFailedHandler.
                        Thread thread = new Thread(new ImageDecodeTask(fragment.requireContext(), imageUri, new PicSelectFailedHandler(fragment)));
                        thread.start();
                    } else {
                        fragment.dismissProgressDialog();
                    }
                }
                return;
            }
            // Kind 9 starts the given intent from the target context.
            case 9: {
                Context context = (Context) this.target;
                Intent intent = (Intent) this.argument;
                int i = CommonGuideDialogActivity.DEFAULT_GUIDE_TYPE;
                context.startActivity(intent);
                return;
            }
            // Kind 10 opens the overlay-permission settings page for this activity's package,
            // using a "package:" URI. It then posts a runnable to the main looper to run 500 ms
            // later.
            case 10: {
                OverlayPermissionHelper helper = (OverlayPermissionHelper) this.target;
                Activity activity = (Activity) this.argument;
                TagLogger tagLogger = OverlayPermissionHelper.LOG;
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
                Handler handler = new Handler(Looper.getMainLooper());
                androidx.appcompat.widget.h1_2 redirectRunnable = new androidx.appcompat.widget.h1_2(activity, 5);
                handler.postDelayed(redirectRunnable, 500L);
                return;
            }
            // Kind 12 forwards the advertising-id failure message to the callback.
            case 12: {
                AdvertisingIdHelper.GaidCallback callback = (AdvertisingIdHelper.GaidCallback) this.target;
                String error = (String) this.argument;
                TagLogger tagLogger = AdvertisingIdHelper.logger;
                callback.onFetchGaidFailure(error);
                return;
            }
            // Kind 13 consumes each purchase token in list order, each with its own
            // TokenConsumeListener. An empty list does nothing.
            case 13: {
                BillingManager manager = (BillingManager) this.target;
                List<String> tokens = (List<String>) this.argument;
                TagLogger tagLogger = BillingManager.logger;
                Iterator<String> sdk33Names = tokens.iterator();
                while (sdk33Names.hasNext()) {
                    String token = (String) sdk33Names.next();
                    TokenConsumeListener listener = new TokenConsumeListener(token);
                    new ConsumeParams.ConsumeParamsBuilder();
                    // A null token throws IllegalArgumentException and ends the loop. Tokens
                    // before it have already been sent to consume.
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    ConsumeParams params = new ConsumeParams();
                    params.token = token;
                    manager.billingClient.consume(params, listener);
                }
                return;
            }
            // The default case starts a download using the file entry's name and path, then
            // refreshes the presenter's downloads list.
            default: {
                WebBrowserDownloadsPresenter presenter = (WebBrowserDownloadsPresenter) this.target;
                FileEntry file = (FileEntry) this.argument;
                String name = file.name;
                String path = file.path;
                presenter.downloadManager.startDownload(name, path, null, null);
                presenter.refreshDownloads();
                return;
            }
        }
    }
}
