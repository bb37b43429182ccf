/*
 * Runs one of many unrelated deferred actions, chosen by taskId. Each branch casts firstArg and
 * secondArg to the types it expects, so an argument of the wrong type fails with
 * ClassCastException only when run executes. Ids 0 to 11 have explicit cases, and any other id
 * falls into the default branch, which shows a bookmark record. The branches cover download
 * notification, opening settings, decoding a bitmap and delivering it on the main thread, scan
 * results, permission analytics, running a callable, SDK callbacks and waiting for remote config.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.he_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.sdk.AppLovinSdk;
import com.aldaren.ui.presenter.WebBrowserBookmarkPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;

import ads.adapter.AdRequest2;
import ads.adapter.AdUtils;
import ads.director.AdDirector;
import ads.director.RemoteConfigTimer;
import consent.ConsentCallback;
import app.remoteconfig.RemoteConfigManager2;
import app.callbacks.MultiTask;
import app.callbacks.DispatchTask;
import app.log.AppHolder;
import app.log.TagLogger;
import app.util2.IntroUtils;
import app.ads.FacebookInitAction;
import app.callback.PicSelectFailedHandler;
import app.update.Action;
import app.update.LifecycleSafeAction;
import app.browser.manager.DownloadController;
import app.mvp.BasePresenter;
import analytics.tracker.AnalyticsManager;
import async.PendingTask;
import async.PendingTaskListener;
import contract.BookmarkView;
import permission.PermissionHelper;
import permission.PermissionUtilFactory;
import permission.PermissionUtil;
import permission2.PermissionRequest2;
import kotlin.jvm.internal.Intrinsics;
import crash.CrashReporter;
import settings.SettingsLauncher;
import tabs.TabRecord;
import com.google.zxing.Result;

public final class MultiTaskRunnable2 implements Runnable {
    /**
     * Picks the branch in run. Values outside 0 to 11 go to the default branch.
     */
    public final int taskId;
    public final Object firstArg;
    public final Object secondArg;

    @Override
    public final void run() {
        switch (this.taskId) {
            default: {


                final BasePresenter basePresenter = (WebBrowserBookmarkPresenter) this.firstArg;
                final TabRecord tabRecord = (TabRecord) this.secondArg;
                // The record is shown only while the presenter has a view. A null view drops the
                // update without error.
                final BookmarkView bookmarkView = (BookmarkView) basePresenter.view;


                if (bookmarkView != null) {
                    bookmarkView.showRecord(tabRecord);
                }
                return;
            }
            case 11: {

                final DownloadController downloadController = (DownloadController) this.firstArg;
                final File file = (File) this.secondArg;
                final ArrayList listeners = downloadController.listeners;
                // A null listener list skips notification. Every listener receives the same file,
                // in list order.
                if (listeners != null) {
                    final Iterator iterator = listeners.iterator();

                    while (iterator.hasNext()) {
                        ((DownloadController.DownloadListener2)iterator.next()).onCompleted(file);
                    }
                }
                return;
            }
            case 10: {

                final SettingsLauncher settingsLauncher = (SettingsLauncher) this.firstArg;
                final Activity activity = (Activity) this.secondArg;
                final TagLogger logger = SettingsLauncher.logger;
                settingsLauncher.getClass();


                // If opening the settings screen throws, the error is logged and the accessibility
                // settings open instead, so the user still reaches a settings page.
                try {
                    SettingsLauncher.openSettings(activity);
                }
                catch (Exception ex) {
                    SettingsLauncher.logger.error(null, ex);
                    PermissionHelper.openAccessibilitySettings(activity);
                }
                return;
            }
            case 9: {
                final Action action = (Action) this.firstArg;
                final String s = (String) this.secondArg;



                // The file is decoded on the thread running this task. The outcome is posted to
                // the main looper: MultiTask 12 carries the bitmap, while DispatchTask 10 handles
                // a path that decodeFile could not read (null result).
                final Bitmap decodeFile = BitmapFactory.decodeFile(s);
                if (decodeFile != null) {
                    new Handler(Looper.getMainLooper()).post(new MultiTask(12, action, decodeFile));
                }
                else {
                    new Handler(Looper.getMainLooper()).post(new DispatchTask(action, 10));
                }
                return;
            }
            case 8: {
                final PicSelectFailedHandler picSelectFailedHandler = (PicSelectFailedHandler) this.firstArg;
                final Result barcodeResult = (Result) this.secondArg;


                // The decode result is handed over before the progress dialog is dismissed.
                picSelectFailedHandler.host.handleDecodeResult(barcodeResult, true);
                picSelectFailedHandler.host.dismissProgressDialog();
                return;
            }

            case 7: {
                final IntroUtils.IntroCallback introCallback = (IntroUtils.IntroCallback) this.firstArg;
                final String s2 = (String) this.secondArg;



                final android.support.v4.media.session.a_2 callbackImpl = (android.support.v4.media.session.a_2) introCallback;
                callbackImpl.getClass();
                final Application application = AppHolder.application;

                // The shared permission request is built lazily on first use and reused by later
                // runs.
                if (IntroUtils.sharedInstance == null) {
                    final PermissionUtil permissionUtil = PermissionUtilFactory.getPermissionUtil();
                    final PermissionRequest2 sharedInstance = new PermissionRequest2(permissionUtil, 8);
                    sharedInstance.state = new FacebookInitAction(permissionUtil, sharedInstance);
                    IntroUtils.sharedInstance = sharedInstance;
                }
                final int result = IntroUtils.sharedInstance.checkPermission(application);
                boolean b2 = false;
                // The permission counts as granted when the check returns 1, or returns -1 and
                // isPermissionChecked also agrees. Any other result, for example 0, gives false.
                if (result == 1 || (result == -1 && IntroUtils.sharedInstance.isPermissionChecked(application))) {
                    b2 = true;
                }
                final AnalyticsManager instance = AnalyticsManager.getInstance();
                final HashMap hashMap = new HashMap();
                // The first event maps the caller's key to "true" or "false". A failure also sends
                // a second event under the same key whose value is the manufacturer, an underscore
                // and the SDK level, such as "Maker_33".
                hashMap.put(s2, String.valueOf(b2));
                instance.sendEvent("PermissionGrant", hashMap);
                if (!b2) {
                    final AnalyticsManager instance2 = AnalyticsManager.getInstance();
                    final HashMap hashMap2 = new HashMap();
                    hashMap2.put(s2, Build.MANUFACTURER + '_' + Build.VERSION.SDK_INT);
                    instance2.sendEvent("PermissionGrantFailDevice", hashMap2);
                }
                return;
            }
            case 6: {
                final Callable callable = (Callable) this.firstArg;
                final PendingTask.Listener listener = (PendingTask.Listener) this.secondArg;

                try {
                    // The callable runs on whichever thread runs this task. Its value goes to the
                    // listener's owning task through setResult, and any Exception goes through
                    // setException, so that task is completed either way.
                    final Object value = callable.call();
                    ((PendingTaskListener) listener).this$0.setResult(value);
                }
                catch (Exception ex3) {
                    ((PendingTaskListener) listener).this$0.setException(ex3);
                }
                return;
            }
            case 5: {
                final com.facebook.login.w_2 loginLogger = (com.facebook.login.w_2) this.firstArg;
                final Bundle bundle = (Bundle) this.secondArg;
                final ScheduledExecutorService executor = com.facebook.login.w_2.d;


                // Nothing runs while the crash reporter flags this class. Any Throwable from the
                // body goes to the reporter instead of propagating.
                if (!CrashReporter.isCrashing(com.facebook.login.w_2.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(loginLogger, "this$0");
                        Intrinsics.checkNotNullParameter(bundle, "$bundle");
                        loginLogger.b.a(bundle, "fb_mobile_login_heartbeat");
                    }
                    catch (Throwable ex) {
                        CrashReporter.handleThrowable(com.facebook.login.w_2.class, ex);
                    }
                }
                return;
            }
            case 4: {
                final com.applovin.impl.sdk.j_2 sdkImpl = (com.applovin.impl.sdk.j_2) this.firstArg;
                final AppLovinSdk.SdkInitializationListener sdkInitializationListener = (AppLovinSdk.SdkInitializationListener) this.secondArg;


                com.applovin.impl.sdk.j_2.o(sdkImpl, sdkInitializationListener);
                return;
            }
            case 3: {
                final MaxAdViewImpl maxAdViewImpl = (MaxAdViewImpl) this.firstArg;
                final he_2 adState = (he_2) this.secondArg;


                MaxAdViewImpl.b(maxAdViewImpl, adState);
                return;
            }
            case 2: {
                final AdRequest2 adRequest2 = (AdRequest2) this.firstArg;
                final com.velvotra.core.AdsController.AdsNoOpListener adsListener = (com.velvotra.core.AdsController.AdsNoOpListener) this.secondArg;


                // Ad initialization uses the context stored in the request's utilities together
                // with the given listener.
                AdUtils.initialize(adRequest2.adUtils.context, adsListener);
                return;
            }
            case 1: {
                final Activity activity2 = (Activity) this.firstArg;
                final ConsentCallback consentCallback = (ConsentCallback) this.secondArg;
                // The continuation is built first so that it can either run right away or be
                // handed to the timer.
                final MultiTask obj = new MultiTask(1, activity2, consentCallback);


                AdDirector.logger.debug("waitForRemoteConfigReady");
                // Any earlier wait timer is cancelled and cleared first, so at most one timeout is
                // pending from this path.
                final CountDownTimer timeoutTimer = AdDirector.timeoutTimer;
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                    AdDirector.timeoutTimer = null;
                }
                // If remote config is already ready, the continuation runs synchronously on this
                // thread. Otherwise a new RemoteConfigTimer holding it is stored and started.
                if (RemoteConfigManager2.getInstance().ready) {
                    AdDirector.logger.debug("Remote config is already ready, no need to wait");
                    obj.run();
                }
                else {
                    AdDirector.timeoutTimer = new RemoteConfigTimer(obj);
                    AdDirector.timeoutTimer.start();
                }
                return;
            }
            case 0: {
                final ListRefreshController listRefreshController = (ListRefreshController) this.firstArg;
                final String value = (String) this.secondArg;


                listRefreshController.log("Use case " + value + " INACTIVE", (Throwable)null);
                // The tracker marks the use case inactive before updateSession is called.
                listRefreshController.useCaseTracker.setInactive(value);
                listRefreshController.updateSession();
            }
        }
    }

    /**
     * Shortcut for the bitmap-decoding branch: taskId is fixed at 9 and the file path is stored as
     * secondArg. The path comes first here, unlike in the general constructor.
     */
    public MultiTaskRunnable2(String value, LifecycleSafeAction firstArg) {

        secondArg = value;
        this.firstArg = firstArg;
        taskId = 9;
    }
    /**
     * General form. The caller must pair taskId with arguments of the types that branch casts to.
     */
    public MultiTaskRunnable2(final int taskId, final Object firstArg, final Object secondArg) {
        this.taskId = taskId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
    }
