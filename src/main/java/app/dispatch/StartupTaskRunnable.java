/*
 * Runs one of nine startup and UI tasks selected by taskType against a single target object, which
 * each branch casts to its own type. The larger branches recreate an activity, sending it through
 * a reflective relaunch on API 26 and 27, build app-start trace metrics, and initialize a
 * performance event dispatcher. That last branch then hands off the events queued before it was
 * ready. The rest close output surfaces, force-finish an app-open landing screen, set up messaging
 * notification delegation, report price-lookup analytics, run a sample scan, and restyle an update
 * dialog.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.velvotra.core.AdsManager;
import com.applovin.impl.av;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.obmeren.qrcode.main.ui.activity.TryNowSampleActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import app.adtype.AdType;
import analytics.tracker.AnalyticsManager;
import appcore.AppInstance;
import appstate.AppStateMonitor;
import com.google.zxing.BarcodeFormat;
import camera.OutputSurface;
import app.log.TagLogger;
import compat.ActivityCompatHelper;
import compat.RecreateHelper;
import compat.TokenCheckRunnable;
import compat.UnregisterCallbacksRunnable;
import async.AsyncTaskRunner;
import flags.PerfBuildConfig;
import app.share.AddScanHistoryTask;
import providers.Provider;
import ads.director.BaseAppOpenLandingActivity;
import app.model.filter.ProductInfo;
import app.model.filter.ScanResult;
import perfconfig.LogSourceFlag;
import perfconfig.PerfConfig;
import perfproto.AndroidInfo;
import perfproto.ApplicationMessage;
import perfproto.ApplicationState;
import perfproto.SessionInfo;
import perfproto.TraceMetric;
import perftransport.PendingEvent;
import perftransport.PerfEventDispatcher;
import perftransport.RateLimiter;
import perftransport.TransportSink;
import perfutil.OptionalValue;
import perfutil.RateSpec;
import perfutil.TimePoint;
import com.google.android.datatransport.TransportFactory;
import app.update.UpdateDialogFragment;
import app.util.DensityUtils;
import app.util.SystemUtils;

public final class StartupTaskRunnable implements Runnable {
   /**
    * Selects the branch in run().
    */
   public final int taskType;
   /**
    * The object the chosen branch acts on; the class it must have depends on taskType.
    */
   public final Object target;

   /**
    * The constructor takes target first and then the type, the reverse of MultiActionRunnable's
    * order.
    */
   public StartupTaskRunnable(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
   }

    @Override
    public final void run() {
        int taskType = this.taskType;
        
        switch (taskType) {
            case 0: {
                // Closes the surfaces in list order; if one close throws, the remaining surfaces
                // stay open.
                for (OutputSurface outputSurface : ((SessionProcessor) this.target).surfaces) {
                    outputSurface.close();
                }
                return;
            }
            case 1: {
                Activity activity = (Activity) this.target;
                int compatMode = ActivityCompatHelper.mode;
                // A finishing activity is left alone, with no recreate of any kind.
                if (!activity.isFinishing()) {
                    boolean recreated = true;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 28 on, the platform recreate() is used directly and recreated stays
                    // true.
                    if (sdkInt >= 28) {
                        Class<?> threadClass = RecreateHelper.activityThreadClass;
                        activity.recreate();
                    } else {
                        Class<?> threadClass = RecreateHelper.activityThreadClass;
                        // API 26 and 27 relaunch the activity through a reflective call
                        boolean needsRelaunch = sdkInt == 26 || sdkInt == 27;
                        Method relaunchMethod = RecreateHelper.relaunchMethod;
                        recreated = false;
                        // The reflective path runs only when the methods it needs were resolved:
                        // the relaunch method on API 26 and 27, plus one of the stop methods in
                        // every case. Otherwise recreated stays false and the plain recreate at
                        // the end runs.
                        if ((!needsRelaunch || relaunchMethod != null)
                                && (RecreateHelper.legacyStopMethod != null || RecreateHelper.stopMethod != null)) {
                            attempt: {
                                Object token;
                                Object mainThread;
                                Application application;
                                RecreateHelper.LifecycleCheckCallbacks callbacks;
                                try {
                                    // The activity's token and main thread are read by reflection.
                                    // A null for either, or any throwable, leaves the block before
                                    // any callbacks are registered, and the fallback recreate then
                                    // runs.
                                    token = RecreateHelper.tokenField.get(activity);
                                    if (token == null) {
                                        break attempt;
                                    }
                                    mainThread = RecreateHelper.mainThreadField.get(activity);
                                    if (mainThread == null) {
                                        break attempt;
                                    }
                                    application = activity.getApplication();
                                    // The lifecycle callbacks for this activity are registered
                                    // before the token check is posted and before the relaunch or
                                    // recreate call, so both of those run with the callbacks in
                                    // place.
                                    callbacks = new RecreateHelper.LifecycleCheckCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                } catch (Throwable e) {
                                    break attempt;
                                }
                                Handler mainHandler = RecreateHelper.mainHandler;
                                try {
                                    mainHandler.post(new TokenCheckRunnable(callbacks, token));
                                    try {
                                        if (needsRelaunch) {
                                            // Nine arguments: the token followed by null, zero and
                                            // false values in fixed positions. They must fit the
                                            // parameter list of the resolved relaunch method; if
                                            // invoke throws, the catch below leaves recreated
                                            // false.
                                            Object[] args = new Object[9];
                                            args[0] = token;
                                            args[1] = null;
                                            args[2] = null;
                                            args[3] = 0;
                                            Boolean falseValue = Boolean.FALSE;
                                            args[4] = falseValue;
                                            args[5] = null;
                                            args[6] = null;
                                            args[7] = falseValue;
                                            args[8] = falseValue;
                                            relaunchMethod.invoke(mainThread, args);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // Unregistration is posted to the main handler whether or
                                        // not the relaunch threw, so the callbacks are removed
                                        // after the current main-thread message.
                                        mainHandler.post(new UnregisterCallbacksRunnable(application, callbacks));
                                    }
                                    // Reached only if nothing threw. A failure after registration
                                    // still posts the unregister but then ends in the plain
                                    // recreate below.
                                    recreated = true;
                                } catch (Throwable e) {
                                    // falls back to a plain recreate below
                                }
                            }
                        }
                    }
                    // Covers every way the reflective path could be skipped or fail, so a
                    // non-finishing activity is recreated in all cases.
                    if (!recreated) {
                        activity.recreate();
                    }
                }
                return;
            }
            case 2: {
                BaseAppOpenLandingActivity landingActivity = (BaseAppOpenLandingActivity) this.target;
                TagLogger logger = BaseAppOpenLandingActivity.LOG;
                // Acts only while the landing is still open and the ad-closed callback has not
                // fired. It then finishes the landing and sets the flag, so a later run of this
                // task does nothing.
                if (!landingActivity.isFinishing() && !landingActivity.isAdClosedCallbackCalled) {
                    logger.debug("onResume, mHasShownAd is true, ad close callback didn't call.Force triggerAppOpenAdCloseCallback");
                    if (!landingActivity.isFinishing() && !landingActivity.isAdClosedCallbackCalled) {
                        landingActivity.finishLanding();
                        landingActivity.isAdClosedCallbackCalled = true;
                        return;
                    }
                    logger.debug("finishing or has called mIsOnAdClosedCallbackCalled, dont' call again");
                }
                return;
            }
            case 3: {
                FirebaseMessaging firebaseMessaging2 = (FirebaseMessaging) this.target;
                Context context = firebaseMessaging2.d;
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                // Returns at once if the messaging preferences already record that proxy
                // notifications were initialized.
                if (applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    return;
                }
                // Delegation defaults to enabled. A boolean under the meta-data key overrides it,
                // while a missing package entry or missing meta-data keeps the default.
                boolean z = true;
                try {
                    Context applicationContext2 = context.getApplicationContext();
                    PackageManager packageManager = applicationContext2.getPackageManager();
                    if (packageManager != null) {
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext2.getPackageName(), 128);
                        if (applicationInfo != null) {
                            BaseBundle bundle = applicationInfo.metaData;
                            if (bundle != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                z = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e2) {
                }
                boolean z2 = z;
                // Below API 29 nothing is set up, and the already completed task is discarded.
                if (Build.VERSION.SDK_INT < 29) {
                    Tasks.forResult(null);
                    return;
                }
                TaskCompletionSource taskCompletionSource2 = new TaskCompletionSource();
                // On API 29 and later, av is run synchronously with the context, the delegation
                // flag and a fresh completion source; the task is fetched afterwards but not kept.
                new av(context, z2, taskCompletionSource2).run();
                taskCompletionSource2.getTask();
                return;
            }
            case 4: {
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                TimePoint classLoadTime = AppStartTrace.y;
                appStartTrace.getClass();
                // The '_as' metric starts at the timestamp of a() and lasts n minus a() in elapsed
                // units. For example, elapsed 1000 at a() and 1800 at n give 800.
                TraceMetric.Builder appStartMetric = TraceMetric.newBuilder();
                appStartMetric.setName("_as");
                appStartMetric.setStartTime(appStartTrace.a().timestamp);
                TimePoint launchTime = appStartTrace.a();
                TimePoint resumeTime = appStartTrace.n;
                launchTime.getClass();
                appStartMetric.setDuration(resumeTime.elapsed - launchTime.elapsed);
                ArrayList arrayList = new ArrayList(3);
                // The '_astui' subtrace spans a() to l and is added every time; with a() at 1000
                // and l at 1200 it lasts 200.
                TraceMetric.Builder uiMetric = TraceMetric.newBuilder();
                uiMetric.setName("_astui");
                uiMetric.setStartTime(appStartTrace.a().timestamp);
                TimePoint uiStartTime = appStartTrace.a();
                TimePoint createTime = appStartTrace.l;
                uiStartTime.getClass();
                uiMetric.setDuration(createTime.elapsed - uiStartTime.elapsed);
                arrayList.add(uiMetric.m());
                // The '_astfd' and '_asti' subtraces are added only when m is set, and they split
                // l to n at m. With l 1200, m 1500 and n 1800, each lasts 300.
                if (appStartTrace.m != null) {
                    TraceMetric.Builder firstDrawMetric = TraceMetric.newBuilder();
                    firstDrawMetric.setName("_astfd");
                    firstDrawMetric.setStartTime(appStartTrace.l.timestamp);
                    TimePoint createTime2 = appStartTrace.l;
                    TimePoint startTime = appStartTrace.m;
                    createTime2.getClass();
                    firstDrawMetric.setDuration(startTime.elapsed - createTime2.elapsed);
                    arrayList.add(firstDrawMetric.m());
                    TraceMetric.Builder startMetric = TraceMetric.newBuilder();
                    startMetric.setName("_asti");
                    startMetric.setStartTime(appStartTrace.m.timestamp);
                    TimePoint startTime2 = appStartTrace.m;
                    TimePoint resumeTime2 = appStartTrace.n;
                    startTime2.getClass();
                    startMetric.setDuration(resumeTime2.elapsed - startTime2.elapsed);
                    arrayList.add(startMetric.m());
                }
                // o() is called before each static setter that writes into c, the same pattern
                // used for every builder in this file.
                appStartMetric.o();
                TraceMetric.addSubtraces(appStartMetric.c, arrayList);
                SessionInfo sessionInfo = appStartTrace.t.c();
                appStartMetric.o();
                TraceMetric.addSession(appStartMetric.c, sessionInfo);
                // The finished metric, with its subtraces and the session from t, is passed to c
                // with the FOREGROUND_BACKGROUND application state.
                appStartTrace.c.c(appStartMetric.m(), ApplicationState.FOREGROUND_BACKGROUND);
                return;
            }
            case 5: {
                PerfEventDispatcher dispatcher = (PerfEventDispatcher) this.target;
                AppInstance app = dispatcher.app;
                // ensureActive() is called before the app's context is read; the package name
                // comes from that context.
                app.ensureActive();
                dispatcher.packageName = (dispatcher.context = app.context).getPackageName();
                dispatcher.config = PerfConfig.getInstance();
                Context context = dispatcher.context;
                TimeUnit unit = TimeUnit.MINUTES;
                // The rate limiter is built from the dispatcher's context and a RateSpec of 100
                // and 1 per minute.
                RateSpec rateSpec = new RateSpec(100L, 1L, unit);
                dispatcher.rateLimiter = new RateLimiter(context, rateSpec);
                dispatcher.appStateMonitor = AppStateMonitor.getInstance();
                Object sinkLock = TransportSink.sharedLock;
                Provider<TransportFactory> factoryProvider = dispatcher.transportFactoryProvider;
                PerfConfig config = dispatcher.config;
                config.getClass();
                LogSourceFlag cachedFlag = LogSourceFlag.instance;
                LogSourceFlag flag;
                // The LogSourceFlag singleton is created lazily under the class lock, so
                // concurrent initializations share one instance.
                synchronized (LogSourceFlag.class) {
                    if (LogSourceFlag.instance == null) {
                        LogSourceFlag.instance = new LogSourceFlag();
                    }
                    flag = LogSourceFlag.instance;
                }
                String logSource;
                // The log source is picked in this order: the fixed name in debug builds; else the
                // name mapped from the remote fpr_log_source value (-1 when unset), which is also
                // saved to the device cache; else a stored config value; else the fixed default.
                if (PerfBuildConfig.debug) {
                    flag.getClass();
                    logSource = "FIREPERF";
                } else {
                    flag.getClass();
                    long longValue = config.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
                    Map<Long, String> sourceNames = LogSourceFlag.sourceNames;
                    OptionalValue<String> storedValue;
                    if (sourceNames.containsKey(longValue)) {
                        logSource = sourceNames.get(longValue);
                        if (logSource != null) {
                            config.deviceCache.setValue("com.google.firebase.perf.LogSourceName", logSource);
                        } else {
                            storedValue = config.lookup(flag);
                            logSource = storedValue.isAvailable() ? storedValue.get() : "FIREPERF";
                        }
                    } else {
                        storedValue = config.lookup(flag);
                        logSource = storedValue.isAvailable() ? storedValue.get() : "FIREPERF";
                    }
                }
                dispatcher.transportSink = new TransportSink(factoryProvider, logSource);
                AppStateMonitor monitor = dispatcher.appStateMonitor;
                PerfEventDispatcher instance = PerfEventDispatcher.instance;
                // The monitor holds only a weak reference to PerfEventDispatcher.instance, and the
                // add is synchronized on the listener list that other threads also use.
                WeakReference reference = new WeakReference<>(instance);
                synchronized (monitor.listeners) {
                    monitor.listeners.add(reference);
                }
                ApplicationMessage.Builder appBuilder = ApplicationMessage.newBuilder();
                dispatcher.applicationInfoBuilder = appBuilder;
                AppInstance appInstance = dispatcher.app;
                appInstance.ensureActive();
                String appId = appInstance.options.applicationId;
                appBuilder.o();
                ApplicationMessage.setAppId(appBuilder.c, appId);
                com.google.protobuf.s_2.a_2 infoBuilder = AndroidInfo.newBuilder();
                String packageName = dispatcher.packageName;
                infoBuilder.o();
                AndroidInfo.setPackageName((AndroidInfo) infoBuilder.c, packageName);
                infoBuilder.o();
                AndroidInfo.setSdkVersion((AndroidInfo) infoBuilder.c);
                Context appContext = dispatcher.context;
                String versionName;
                try {
                    // A missing package entry or a null versionName gives an empty string, so the
                    // Android info always gets a version name.
                    versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
                    if (versionName == null) {
                        versionName = "";
                    }
                } catch (PackageManager.NameNotFoundException e3) {
                    versionName = "";
                }
                infoBuilder.o();
                AndroidInfo.setVersionName((AndroidInfo) infoBuilder.c, versionName);
                appBuilder.o();
                ApplicationMessage.setAndroidInfo(appBuilder.c, (AndroidInfo) infoBuilder.m());
                // initialized is set only after the application info is fully built; events queued
                // before that point are handed off below.
                dispatcher.initialized.set(true);
                // Each queued event is handed to the executor as a MultiTaskRunnable of kind 4
                // until the queue is empty; a null poll, which happens if another consumer took
                // the event first, is skipped.
                while (true) {
                    ConcurrentLinkedQueue<PendingEvent> concurrentLinkedQueue = dispatcher.pendingEvents;
                    if (concurrentLinkedQueue.isEmpty()) {
                        return;
                    }
                    PendingEvent poll = concurrentLinkedQueue.poll();
                    if (poll != null) {
                        dispatcher.executor.execute(new MultiTaskRunnable(4, dispatcher, poll));
                    }
                }
            }
            case 6: {
                ScanResultProductActivity scanResultProductActivity = (ScanResultProductActivity) this.target;
                TagLogger tagLogger = ScanResultProductActivity.logger;
                // No event is sent while the activity is finishing or when no product details are
                // cached.
                if (!scanResultProductActivity.isFinishing()) {
                    ProductInfo productInfo = scanResultProductActivity.cachedProduct;
                    if (productInfo != null && productInfo.details != null) {
                        // A missing or empty offer list counts as a failed price lookup and any
                        // offer as a success. Both events carry the product group and the raw
                        // scanned content.
                        if (productInfo.details.offers == null || productInfo.details.offers.size() <= 0) {
                            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                            HashMap hashMap = new HashMap();
                            hashMap.put("product_group", scanResultProductActivity.cachedProduct.productGroup);
                            hashMap.put("code", scanResultProductActivity.rawContent);
                            analyticsManager.sendEvent("get_price_failed_v1", hashMap);
                            return;
                        }
                        AnalyticsManager analyticsManager2 = AnalyticsManager.getInstance();
                        HashMap hashMap2 = new HashMap();
                        hashMap2.put("product_group", scanResultProductActivity.cachedProduct.productGroup);
                        hashMap2.put("code", scanResultProductActivity.rawContent);
                        analyticsManager2.sendEvent("get_price_success_v1", hashMap2);
                        return;
                    }
                    return;
                }
                return;
            }
            case 7: {
                TryNowSampleActivity activity = (TryNowSampleActivity) this.target;
                // Adds a fixed EAN-13 sample scan to history in the background. It then starts the
                // ad wait timer if an interstitial is due for this placement, or opens the sample
                // result right away.
                AsyncTaskRunner.execute(new AddScanHistoryTask(activity, ScanResult.parse(activity, BarcodeFormat.EAN_13, "370839592176")), new Void[0]);
                if (AdsManager.getInstance().shouldShowAd(AdType.Interstitial, "I_AfterScanSample")) {
                    activity.adWaitTimer.start();
                } else {
                    TryNowSampleActivity.openSampleResult(activity);
                }
                return;
            }
            default: {
                UpdateDialogFragment updateDialogFragment = (UpdateDialogFragment) this.target;
                View view = updateDialogFragment.indicatorImage;
                // The indicator is optional; only the title is always restyled, with a top margin
                // of 15 dp converted to pixels and a text size of 18 in the default unit of
                // setTextSize(float), which is sp.
                if (view != null) {
                    view.setVisibility(8);
                }
                SystemUtils.setViewMargins(updateDialogFragment.titleView, 0, DensityUtils.dpToPx(15.0f), 0, 0);
                updateDialogFragment.titleView.setTextSize(18.0f);
                return;
            }
        }
    }
}
