/*
 * Runs one of sixteen branches (cases 0 to 14 and a default), chosen by taskType. Each branch
 * takes a target and an argument, and run casts both to the types that branch expects. The
 * branches log a capture failure, decide whether to run the user-consent flow, forward to
 * ad-library static methods, record which SDK classes are on the classpath, and send an indexed
 * tree only when it changed. Others fill a provider set, complete a pending task, collect a
 * metric, handle a gallery pick, a camera surface or scan results, show a bitmap in the update
 * dialog, request a permission, notify download listeners, or remove a download. Any taskType
 * outside 0 to 14 reaches the default branch, which needs a downloads presenter and a FileEntry.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.velvotra.core.AdsManager;
import com.applovin.impl.he_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.tb_2;
import com.applovin.sdk.AppLovinAd;
import com.facebook.internal.z0_2;
import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;
import com.aldaren.ui.presenter.WebBrowserDownloadsPresenter;

import ads.director.ActivityHolder;
import ads.director.AdDirector;
import ads.director.ToggleState;
import ads.director.UmpConsentCallback;
import analytics.tracker.AnalyticsManager;
import app.browser.manager.DownloadController;
import indexing.FileIndexer;
import app.inject.SetProvider;
import async.PendingTask;
import async.PendingTaskListener;
import consent.ConsentCallback;
import consent.ConsentHelper;
import crash.CrashReporter;
import app.dispatch.DeferredTask;
import app.dispatch.UiActionRunnable;
import tabs.FileEntry;
import metrics.MetricCollector;
import providers.Provider;
import app.log.TagLogger;
import metrics.MetricReading;
import perflog.PerfLogger;
import permissions.PermissionRequester;
import app.remoteconfig.ConfigReaderBase;
import app.remoteconfig.JsonArrayWrapper;
import app.remoteconfig.JsonObjectWrapper;
import app.remoteconfig.RemoteConfigManager2;
import kotlin.jvm.internal.Intrinsics;
import app.callback.MainFragment;
import app.callback.PicScanCallback;
import app.callback2.FindByPicCallback;
import sdkcore.SdkLogger;
import sdkcore.Session;
import textcodec.CharsetConstants;
import timing.Timer;
import app.update.Action;
import app.update.LifecycleSafeAction;
import app.update.UpdateDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class MultiTask implements Runnable {
    /**
     * Picks the branch in run. A target or argument of the wrong type shows up as a
     * ClassCastException only when run executes, not at construction.
     */
    public final int taskType;
    public final Object target;
    /**
     * The second input for the chosen case. Its required type differs per case, from a consent
     * callback to a Uri, a Bitmap or a list of results.
     */
    public final Object argument;

    public MultiTask(int taskType, Object target, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        boolean requestStarted = false;
        switch (taskType) {
            case 0: {
                ImageCapture imageCapture = (ImageCapture) target;
                ImageCapture.CaptureCallback captureCallback = (ImageCapture.CaptureCallback) argument;
                imageCapture.getClass();
                // The exception is built only to log its message, for example "Photo capture
                // failed: Not bound to a valid Camera [...]", with the ImageCapture's string form
                // inside the brackets.
                Throwable exception = new ImageCaptureException(4, "Not bound to a valid Camera [" + imageCapture + "]", null);
                ((FindByPicCallback) ((ImageCapture.SaveCallbackAdapter) captureCallback).val$e).getClass();
                FindByPicActivity.LOG.error("Photo capture failed: " + exception.getMessage(), null);
                return;
            }
            case 1: {
                Activity activity = (Activity) target;
                final ConsentCallback consentCallback = (ConsentCallback) argument;
                // The UMP test lookup needs a non-null, non-empty value. A null value is logged
                // and the lookup skipped, while an empty string skips it without a log line.
                String gaid = AdDirector.mediationName;
                TagLogger tagLogger = AdDirector.logger;
                ToggleState umpTestData = null;
                if (gaid != null) {
                    if (!TextUtils.isEmpty(gaid)) {
                        RemoteConfigManager2 configManager = RemoteConfigManager2.getInstance();
                        // Scans the remote-config array stored under the key built from ads and
                        // UmpTest and stops at the first entry whose gaid matches. That entry
                        // supplies both flags; debug_eea_enabled defaults to false and ump_enabled
                        // to true when missing.
                        JsonArrayWrapper array = configManager.getJsonArray(configManager.buildKey("ads", "UmpTest"));
                        if (array != null) {
                            int i2 = 0;
                            while (true) {
                                if (i2 >= array.length()) {
                                    break;
                                }
                                JsonObjectWrapper item = array.getObject(i2);
                                if (item != null && gaid.equals(item.getString("gaid"))) {
                                    umpTestData = new ToggleState();
                                    umpTestData.debugEeaEnabled = item.getBoolean("debug_eea_enabled", false);
                                    umpTestData.umpEnabled = item.getBoolean("ump_enabled", true);
                                    break;
                                }
                                i2++;
                            }
                        }
                    }
                } else {
                    tagLogger.debug("Gaid is null, don't get ump test data");
                }
                // debugEeaGeography is written on every run of this case, so it returns to false
                // whenever no test entry matched.
                ConsentHelper.debugEeaGeography = umpTestData != null && umpTestData.debugEeaEnabled;
                boolean umpEnabled;
                // A matching test entry overrides remote config completely. Otherwise
                // ads/UmpEnabled decides, with a default of whether the device is taken to be in
                // the EEA.
                if (umpTestData != null) {
                    umpEnabled = umpTestData.umpEnabled;
                } else {
                    ConfigReaderBase configReader = RemoteConfigManager2.getInstance();
                    Boolean cachedInEea = ConsentHelper.cachedInEea;
                    boolean defaultEnabled;
                    if (cachedInEea != null) {
                        defaultEnabled = cachedInEea;
                    } else {
                        // Without a cached result, decide by the SIM country (or the locale's country)
                        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService("phone");
                        String simCountryIso;
                        if (telephonyManager != null) {
                            simCountryIso = telephonyManager.getSimCountryIso();
                        } else {
                            simCountryIso = null;
                        }
                        // Only a null SIM country falls back to the default locale's country. An
                        // empty SIM country string is looked up as it is.
                        String countryCode = simCountryIso == null ? Locale.getDefault().getCountry() : simCountryIso;
                        // The result is stored in cachedInEea, so later runs skip the SIM check.
                        // For example, a SIM country of "de" is upper-cased to "DE" before the
                        // eeaCountryCodes lookup.
                        defaultEnabled = ConsentHelper.cachedInEea = ConsentHelper.eeaCountryCodes.contains(countryCode.toUpperCase());
                    }
                    umpEnabled = configReader.getBoolean("ads", "UmpEnabled", defaultEnabled);
                }
                // With UMP off, the caller's callback still gets both completion calls, when it
                // isn't null. Then finishWithoutConsent runs with two runnables bound to this
                // activity, and ad loading starts at once.
                if (!umpEnabled) {
                    tagLogger.debug("umpEnabled not enabled, just call callback.onNetworkRequestComplete and callback.onComplete");
                    if (consentCallback != null) {
                        consentCallback.onNetworkRequestComplete();
                        consentCallback.onComplete();
                    }
                    ActivityHolder activityHolder = new ActivityHolder(activity);
                    ConsentHelper.finishWithoutConsent(activity, new TaskRunnable2(activityHolder, 3), new UiActionRunnable(activityHolder, 2));
                    AdsManager.getInstance().startLoading(activity);
                    return;
                }
                // The remote flag, true by default, is saved under use_last_consent_status_enabled
                // in the th_ump_config preferences before any consent request is made.
                boolean useLastConsentStatus = RemoteConfigManager2.getInstance().getBoolean("ads", "UmpUseLastConsentStatusEnabled", true);
                SharedPreferences sharedPreferences = activity.getSharedPreferences("th_ump_config", 0);
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("use_last_consent_status_enabled", useLastConsentStatus);
                    edit.apply();
                }
                // requestStarted becomes true only when getConsentStatus returns 1, and
                // th_ump_request_start is sent first in that case. UmpConsentCallback receives the
                // flag along with the caller's callback and activity.
                if (ConsentHelper.getConsentStatus(activity) == 1) {
                    AnalyticsManager.getInstance().sendEvent("th_ump_request_start", null);
                    requestStarted = true;
                }
                ConsentHelper.requestConsentInfoUpdate(activity, new UmpConsentCallback(consentCallback, activity, requestStarted));
                return;
            }
            case 2: {
                // Cases 2 and 3 only cast target and argument and pass them to the ad library's
                // static methods.
                MaxAdViewImpl.j((MaxAdViewImpl) this.target, (he_2) this.argument);
                return;
            }
            case 3: {
                tb_2.h((tb_2) this.target, (AppLovinAd) this.argument);
                return;
            }
            case 4: {
                Context context = (Context) this.target;
                com.facebook.appevents.m_2 logger = (com.facebook.appevents.m_2) this.argument;
                // Both checks throw before any work is done if the context or logger is null.
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(logger, "$logger");
                int kitsBitmask = 0;
                Bundle params = new Bundle();
                String[] strings;
                // The two arrays are parallel: index i holds a class name and the bundle key that
                // is set to 1 when that class can be loaded.
                strings = new String[]{
                        "com.facebook.core.Core",
                        "com.facebook.login.Login",
                        "com.facebook.share.Share",
                        "com.facebook.places.Places",
                        "com.facebook.messenger.Messenger",
                        "com.facebook.applinks.AppLinks",
                        "com.facebook.marketing.Marketing",
                        "com.facebook.gamingservices.GamingServices",
                        "com.facebook.all.All",
                        "com.android.billingclient.api.BillingClient",
                        "com.android.vending.billing.IInAppBillingService"
                };
                String[] strings2;
                strings2 = new String[]{
                        "core_lib_included",
                        "login_lib_included",
                        "share_lib_included",
                        "places_lib_included",
                        "messenger_lib_included",
                        "applinks_lib_included",
                        "marketing_lib_included",
                        "gamingservices_lib_included",
                        "all_lib_included",
                        "billing_client_lib_included",
                        "billing_service_lib_included"
                };
                int next;
                int index = 0;
                // One bit per SDK class found on the classpath
                do {
                    // next is index plus one and is tested after the body, so indices 0 through 10
                    // all run, covering all eleven entries. Example: if only the core and
                    // billing-client classes load, bits 0 and 9 give a kitsBitmask of 1 + 512 =
                    // 513.
                    next = index + 1;
                    String sdkName = strings[index];
                    String key = strings2[index];

                    try {
                        Class.forName(sdkName);
                        params.putInt(key, 1);
                        kitsBitmask |= 1 << index;
                    } catch (ClassNotFoundException ignored) {
                    }
                    index++;
                } while (next <= 10);
                SharedPreferences sharedPrefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                // The event is logged only when the mask differs from the stored one, which
                // defaults to 0. So it fires once per change in the set of classes found, and
                // never on a first run where no class loads.
                if (sharedPrefs.getInt("kitsBitmask", 0) != kitsBitmask) {
                    sharedPrefs.edit().putInt("kitsBitmask", kitsBitmask).apply();
                    logger.f("fb_sdk_initialize", params);
                    return;
                }
                return;
            }
            case 5: {
                String tree = (String) this.target;
                FileIndexer indexer = (FileIndexer) this.argument;
                String tag = FileIndexer.TAG;
                // The whole case is skipped while isCrashing returns true for FileIndexer. Any
                // throwable raised inside is passed to CrashReporter instead of propagating.
                if (!CrashReporter.isCrashing(FileIndexer.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(tree, "$tree");
                        Intrinsics.checkNotNullParameter(indexer, "this$0");
                        z0_2 utility = z0_2.a;
                        z0_2.a.getClass();
                        // The tree's bytes in CharsetConstants.DEFAULT are passed with "MD5" to
                        // z0_2.u, and the returned value is compared with indexer.previousDigest.
                        byte[] bytes = tree.getBytes(CharsetConstants.DEFAULT);
                        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                        String digest = z0_2.u("MD5", bytes);
                        Date referenceDate = Session.referenceDate;
                        Session session = Session.Companion.getCurrent();
                        // Only send the tree when it differs from the last one sent
                        if (digest == null || !Intrinsics.areEqual(digest, indexer.previousDigest)) {
                            // A null value also leads to a send, so only a non-null value equal to
                            // previousDigest suppresses the request. The value is passed to
                            // processRequest together with the built request.
                            indexer.processRequest(FileIndexer.Companion.buildRequest(tree, session, SdkLogger.getAppId()), digest);
                        }
                    } catch (Throwable throwable) {
                        CrashReporter.handleThrowable(FileIndexer.class, throwable);
                    }
                }
                return;
            }
            case 6: {
                SetProvider setProvider = (SetProvider) this.target;
                Provider provider = (Provider) this.argument;

                // Locking on the SetProvider makes the null check and the add a single step for
                // any thread that also locks on it. Before cache exists the provider itself is
                // queued; after that, its value is resolved here and added to cache.
                synchronized (setProvider) {
                    if (setProvider.cache == null) {
                        setProvider.providers.add(provider);
                    } else {
                        setProvider.cache.add(provider.get());
                    }
                }
                return;
            }
            case 7: {
                Runnable runnable = (Runnable) this.target;
                final PendingTask.Listener completer = (PendingTask.Listener) this.argument;
                try {
                    // The pending task completes with null when runnable returns normally, or with
                    // the thrown Exception. An Error isn't caught, so it propagates and neither
                    // setter is called.
                    runnable.run();
                    ((PendingTaskListener) completer).this$0.setResult(null);
                } catch (Exception e) {
                    ((PendingTaskListener) completer).this$0.setException(e);
                }
                return;
            }
            case 8: {
                MetricCollector collector = (MetricCollector) this.target;
                Timer timer = (Timer) this.argument;

                PerfLogger perfLogger = MetricCollector.logger;
                // A null reading is dropped, so this case adds only non-null entries to readings.
                MetricReading reading = collector.collectReading(timer);
                if (reading != null) {
                    collector.readings.add(reading);
                }
                return;
            }
            case 9: {
                FindByPicActivity findByPicActivity = (FindByPicActivity) this.target;
                Uri uri = (Uri) this.argument;

                TagLogger tagLogger = FindByPicActivity.LOG;
                findByPicActivity.getClass();

                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                HashMap hashMap = new HashMap();
                // The analytics event carries the lower-cased scan type as function. It is sent
                // before the picked Uri is stored and processImage is called.
                hashMap.put("function", findByPicActivity.scanType.toLowerCase());
                analyticsManager.sendEvent("ACT_AIScanGalleryPicSelectDone", hashMap);

                findByPicActivity.imageUri = uri;
                findByPicActivity.processImage(false);
                return;
            }
            case 10: {
                MainFragment homeScanFragment = (MainFragment) this.target;
                SurfaceHolder holder = (SurfaceHolder) this.argument;

                TagLogger tagLogger = MainFragment.LOG;
                // Only passes the SurfaceHolder to initCamera, on whichever thread runs this task.
                homeScanFragment.initCamera(holder);
                return;
            }
            case 11: {
                PicScanCallback picScanCallback = (PicScanCallback) this.target;
                List results = (List) this.argument;

                picScanCallback.getClass();
                boolean empty = results.isEmpty();
                MainFragment host = picScanCallback.host;
                // An empty result list shows the failure toast instead. dismissProgressDialog runs
                // in both cases.
                if (!empty) {
                    host.handleDecodeResults(results, true);
                } else {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(host.getContext(), host.getString(R.string.scan_failed_tip), 0).show();
                }
                TagLogger tagLogger = MainFragment.LOG;
                host.dismissProgressDialog();
                return;
            }
            case 12: {
                Action action = (Action) this.target;
                final Bitmap bitmap = (Bitmap) this.argument;
                final UpdateDialogFragment dialogFragment = ((LifecycleSafeAction) action).dialog;
                // A detached dialog is left unchanged. Otherwise the bitmap is shown and the image
                // made visible (0). Only a LifecycleSafeAction target passes the cast.
                if (!dialogFragment.isDetached()) {
                    dialogFragment.indicatorImage.setImageBitmap(bitmap);
                    dialogFragment.indicatorImage.setVisibility(0);
                }
                return;
            }
            case 13: {
                PermissionRequester requester = (PermissionRequester) this.target;
                Activity activity = (Activity) this.argument;
                TagLogger tagLogger = PermissionRequester.LOG;
                requester.getClass();
                PermissionRequester.request(activity, 35);
                return;
            }
            case 14: {
                DownloadController.DownloadCompleteReceiver receiver = (DownloadController.DownloadCompleteReceiver) this.target;
                final Uri uri = (Uri) this.argument;
                ArrayList listeners = receiver.getController().listeners;
                if (listeners != null) {
                    for (DownloadController.DownloadListener2 downloadListener : (ArrayList<DownloadController.DownloadListener2>) listeners) {
                        downloadListener.onCompleted(new File(uri.getPath()));
                    }
                }
                return;
            }
            default:
                WebBrowserDownloadsPresenter presenter = (WebBrowserDownloadsPresenter) this.target;
                FileEntry entry = (FileEntry) this.argument;
                // The entry is removed first, with false as the second argument. Then a
                // DeferredTask of kind 14 is posted to the presenter's handler, so the follow-up
                // runs later on that handler's thread instead of inside this task.
                presenter.downloadManager.removeDownload(entry, false);
                presenter.handler.post(new DeferredTask(14, presenter, entry));
                return;
        }
    }
}
