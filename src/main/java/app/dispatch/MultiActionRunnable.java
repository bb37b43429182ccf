/*
 * Runs one of thirteen unrelated actions, chosen by the taskType given to the constructor, against
 * a target object and an argument that each branch casts to the types it expects. The type code
 * and the two objects must match, because a mismatch shows up as a ClassCastException only when
 * run() executes, not at construction. The branches complete a capture-session future, deliver a
 * captured image, start the consent form, forward to ad SDK callbacks, check an input field,
 * settle a FirebaseMessaging task, open accessibility settings or a market URL, and store a
 * desktop-mode host.
 */
package app.dispatch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Size;
import android.view.View;
import android.widget.EditText;

import com.applovin.impl.p9_2;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.ui.activity.MarketUrlRedirectActivity;

import app.browser.manager.UrlSetCache;
import app.callbacks.CroppedImageProxy;
import camera.ImageBundle;
import camera.ImageCaptureHelper;
import app.callbacks.ImageProxy;
import app.log.TagLogger;
import consent.ConsentCallback;
import consent.ConsentFormListener;
import consent.ConsentHelper;
import crash.CrashReporter;
import app.db.helper.DataOpenHelper;
import events.InputFieldTracker;
import androidx.camera.core.impl.utils.futures.Futures;
import guide.AccessibilityGuide;
import permission.PermissionHelper;
import actions.ActionHandler;
import actions.ActionResult;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.HashMap;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class MultiActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); it is fixed at construction.
     */
    public final int taskType;
    /**
     * Receiver of the action; the class it must have depends on taskType.
     */
    public final Object target;
    /**
     * Second input of the action; case 7 ignores it and reads only target.
     */
    public final Object argument;

    public MultiActionRunnable(int i, Object obj, Object obj2) {
        this.taskType = i;
        this.target = obj;
        this.argument = obj2;
    }
    
    /**
     * Each branch returns straight after its action, so a call performs exactly one action.
     */
    @Override
    public final void run() {
        // Any taskType outside 0 to 11 falls to the default branch, which treats target as a
        // UrlSetCache (the desktop-mode hosts) and argument as a host string.
        switch (this.taskType) {
            case 0:
                CaptureSessionHolder provider = (CaptureSessionHolder) this.target;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.argument;
                // The sequence is read now and handed to the resolver together with the provider;
                // Futures.propagate then settles the caller's completer with the outcome of the
                // new future.
                long sequence = provider.getSequence();
                Futures.propagate(CallbackToFutureAdapter.getFuture(new SessionUpdateResolver(provider, sequence)), completer);
                return;
            case 1:
                ImageCaptureHelper captureHelper = (ImageCaptureHelper) this.target;
                ImageProxy imageProxy = (ImageProxy) this.argument;
                captureHelper.getClass();
                Size size = new Size(imageProxy.getWidth(), imageProxy.getHeight());
                // Dereferences pendingCapture so that a missing pending capture fails here, before
                // any proxy is built.
                captureHelper.pendingCapture.getClass();
                // Only the first key of the tag bundle and its tag are used; an empty bundle makes
                // next() throw, and a non-Integer tag makes the cast fail.
                String tagKey = (String) captureHelper.pendingCapture.getTagBundle().listKeys().iterator().next();
                int intValue = (Integer) captureHelper.pendingCapture.getTagBundle().getTag(tagKey);
                CroppedImageProxy croppedProxy = new CroppedImageProxy(imageProxy, size, captureHelper.pendingCapture);
                // Cleared once the cropped proxy holds it, so each pending capture serves a single
                // image; a later image without a new one fails at the check above.
                captureHelper.pendingCapture = null;
                ImageBundle imageBundle = new ImageBundle(tagKey, Collections.singletonList(Integer.valueOf(intValue)));
                imageBundle.addImage(croppedProxy);
                // The bundle carries one image, keyed by the tag key, with the single tag value as
                // its id list.
                captureHelper.imageSink.onImagesReady(imageBundle);
                return;
            case 2:
                ConsentCallback callback = (ConsentCallback) this.target;
                Activity activity = (Activity) this.argument;
                boolean consentEnabled = ConsentHelper.enabled;
                // A null callback is allowed; the form is then loaded without a start
                // notification, and the wrapping TaskRunnable receives the null.
                if (callback != null) {
                    callback.onStart();
                }
                TaskRunnable listener = new TaskRunnable(callback, 1);
                // The form listener gets the activity and a TaskRunnable of kind 1 that wraps the
                // same callback.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormListener(activity, listener));
                return;
            case 3:
                // Cases 3 to 5 only pass target and argument on to static helpers of the ad SDK.
                AppLovinAdServiceImpl appLovinAdServiceImpl = (AppLovinAdServiceImpl) this.target;
                p9_2 p9 = (p9_2) this.argument;
                AppLovinAdServiceImpl.c(appLovinAdServiceImpl, p9);
                return;
            case 4:
                com.applovin.impl.sdk.k_2.b((com.applovin.impl.sdk.k_2) this.target, (AppLovinBidTokenCollectionListener) this.argument);
                return;
            case 5:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) this.target, (AppLovinAd) this.argument);
                return;
            case 6:
                View view = (View) this.target;
                InputFieldTracker tracker = (InputFieldTracker) this.argument;
                HashMap trackers = InputFieldTracker.trackers;
                // All work is skipped while the crash reporter has flagged InputFieldTracker; any
                // throwable from the checks or from process() goes to the reporter instead of
                // propagating.
                if (!CrashReporter.isCrashing(InputFieldTracker.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(view, "$view");
                        Intrinsics.checkNotNullParameter(tracker, "this$0");
                        // Only EditText views are processed; every other view is ignored.
                        if (view instanceof EditText) {
                            tracker.process(view);
                        }
                    } catch (Throwable th) {
                        CrashReporter.handleThrowable(InputFieldTracker.class, th);
                    }
                }
                return;
            case 7:
                com.facebook.internal.x_2.b_2 successCallback = (com.facebook.internal.x_2.b_2) this.target;
                com.facebook.internal.x_2 internalInstance = com.facebook.internal.x_2.a;
                successCallback.onSuccess();
                return;
            case 8:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                TaskCompletionSource source = (TaskCompletionSource) this.argument;
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.o;
                firebaseMessaging.getClass();
                try {
                    // The task takes whatever a() returns; any Exception it throws becomes the
                    // task's failure, so a waiter gets an outcome in both cases.
                    source.setResult(firebaseMessaging.a());
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
            case 9:
                ((ActionHandler) this.target).handle((ActionResult) this.argument);
                return;
            case 10:
                AccessibilityGuide guide = (AccessibilityGuide) this.target;
                Activity activity2 = (Activity) this.argument;
                TagLogger guideLogger = AccessibilityGuide.logger;
                guide.getClass();
                // Above API 26 it first starts the installed-services settings screen by explicit
                // component and shows guide type 3 over it. If either call throws, or on API 26
                // and below, it opens the general accessibility settings instead.
                if (Build.VERSION.SDK_INT > 26) {
                    try {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$AccessibilityInstalledServiceActivity"));
                        activity2.startActivity(intent);
                        CommonGuideDialogActivity.showGuideByType(3, activity2);
                    } catch (Exception e) {
                        AccessibilityGuide.logger.error("Device not have AccessibilityInstalledServiceActivity, e: ", e);
                        PermissionHelper.openAccessibilitySettings(activity2);
                    }
                } else {
                    PermissionHelper.openAccessibilitySettings(activity2);
                }
                return;
            case 11:
                MarketUrlRedirectActivity.RedirectHandler handler = (MarketUrlRedirectActivity.RedirectHandler) this.target;
                String url = (String) this.argument;
                int redirectMode = MarketUrlRedirectActivity.RedirectHandler.mode;
                handler.getClass();
                TagLogger redirectLogger = MarketUrlRedirectActivity.logger;
                MarketUrlRedirectActivity marketUrlRedirectActivity = handler.this$0;
                marketUrlRedirectActivity.getClass();
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent2.addFlags(268435456);
                try {
                    marketUrlRedirectActivity.startActivity(intent2);
                } catch (ActivityNotFoundException e2) {
                    MarketUrlRedirectActivity.logger.error("Exception when open url", e2);
                }
                // The activity finishes whether or not a handler for the URL was found, so it does
                // not stay open after the attempt.
                marketUrlRedirectActivity.finish();
                return;
            default:
                // The host goes in as a new row of the desktop_mode table. Nothing here checks for
                // an existing row, so a repeated host is inserted again unless the table's own
                // constraints refuse it.
                UrlSetCache repository = (UrlSetCache) this.target;
                String urlHost = (String) this.argument;
                app.db.DownloadDatabase pairBuilder = repository.database;
                pairBuilder.getClass();
                ContentValues contentValues = new ContentValues();
                contentValues.put("host", urlHost);
                ((DataOpenHelper) pairBuilder.dbHelper).getWritableDatabase().insert("desktop_mode", null, contentValues);
                return;
        }
    }
}
