/*
 * A single Runnable that runs one of thirteen small jobs: kinds 0 to 11 each have a branch, and
 * any other kind runs the default permission guide launch. Each branch casts the target and
 * argument given at construction to the types its job needs, so a kind paired with the wrong
 * objects fails with ClassCastException. The caller chooses the thread. Kind 0 runs on
 * AdRetryHelper's main-thread handler. The advertising id fetch and the image download block, then
 * post their results to the main thread.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import androidx.datastore.preferences.protobuf.k1_2;

import com.velvotra.core.AdsController;
import com.velvotra.core.AdsManager;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionGuideActivity;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

import crash.CrashReporter;
import app.dialog2.ProgressDialogFragment;
import ads.director.AdDirector;
import app.dispatch.DispatchRunnable2;
import executor.TaskFuture;
import imageloader.ImageCallback;
import imageloader.ImageDownloader;
import indexing.FileIndexer;
import app.inject.DelegateProvider;
import app.log.AppHolder;
import app.callback.MainFragment;
import ads.adapter.AdRequest2;
import ads.adapter.AdUtils;
import metrics.MetricCollector;
import permission.PermissionHelper;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import providers.Delegate;
import providers.Provider;
import metrics.MetricReading;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runnable that runs one of several small tasks, chosen by its kind, on a target and an argument.
 */
public final class TaskRunnable implements Runnable {

    public final Object argument;
    public final Object target;
    public final int kind;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Posted by AdRetryHelper.scheduleRetry, which increments retryCount right after
                // posting. The logged count therefore already includes this retry, so the first
                // retry logs 1.
                AdRetryHelper that = (AdRetryHelper) this.target;
                AdRetryHelper.RetryCallback callback = (AdRetryHelper.RetryCallback) this.argument;
                AdRetryHelper.logger.debug("==> retryAd, retriedTimes: " + that.retryCount);
                callback.onRetry();
                return;
            }
            case 1: {
                AdvertisingIdClient.Info info;
                Context context = (Context) this.target;
                Runnable callback = (Runnable) this.argument;
                try {
                    // getAdvertisingIdInfo blocks, so this kind must run off the main thread. On
                    // success, the info and callback are posted together as DispatchRunnable2 kind
                    // 3. On the caught errors, only the callback is posted, and only when it is
                    // non-null.
                    info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    AppHolder.post(new DispatchRunnable2(3, info, callback));
                } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    AdDirector.logger.error(null, e);
                    if (callback != null) {
                        AppHolder.post(callback);
                    }
                }
                return;
            }
            case 2: {
                AdRequest2 request = (AdRequest2) this.target;
                // The argument is the listener handed to AdUtils.initialize together with the
                // request's context.
                AdUtils.initialize(request.context, (AdsController.AdsNoOpListener) this.argument);
                return;
            }
            case 3: {
                ImageViewUtils.f((Uri) this.argument, (ImageView) this.target);
                return;
            }
            case 4: {
                FileIndexer that = (FileIndexer) this.target;
                TimerTask indexingTask = (TimerTask) this.argument;
                // Does nothing when crash reporting is disabled for FileIndexer.
                if (!CrashReporter.isDisabledFor(FileIndexer.class)) {
                    try {
                        try {
                            // The previous timer is cancelled before the new one starts, and the
                            // new one runs the task at once and then every 1000 ms. A TimerTask
                            // can be scheduled only once, so an already scheduled task throws
                            // IllegalStateException, which the Exception catch logs. Other
                            // Throwables go to CrashReporter.
                            Timer timer = that.timer;
                            if (timer != null) {
                                timer.cancel();
                            }
                            that.indexingTask = null;
                            Timer timer2 = new Timer();
                            timer2.scheduleAtFixedRate(indexingTask, 0L, 1000L);
                            that.timer = timer2;
                            return;
                        } catch (Exception e) {
                            Log.e(FileIndexer.TAG, "Error scheduling indexing job", e);
                            return;
                        }
                    } catch (Throwable th) {
                        CrashReporter.report(FileIndexer.class, th);
                        return;
                    }
                } else {
                    return;
                }
            }
            case 5: {
                Delegate.Handler listener;
                final DelegateProvider utils = (DelegateProvider) this.target;
                Provider delegate = (Provider) this.argument;
                // provide may happen once: if any delegate other than EMPTY_PROVIDER is already
                // set, this throws IllegalStateException. The listeners are taken and cleared, and
                // the delegate is set, in one synchronized block. The handler is then called
                // outside that block.
                if (utils.delegate != DelegateProvider.EMPTY_PROVIDER) {
                    throw new IllegalStateException("provide() can be called only once.");
                } else {
                    synchronized (utils) {
                        listener = utils.listeners;
                        utils.listeners = null;
                        utils.delegate = delegate;
                    }
                    listener.handle(delegate);
                    return;
                }
            }
            case 6: {
                Runnable runnable = (Runnable) this.target;
                TaskFuture.Completer callback = (TaskFuture.Completer) this.argument;
                try {
                    // A failure is recorded on the completer's owning future and then rethrown, so
                    // the running thread also sees it. A normal return leaves the future
                    // untouched.
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((TaskFuture.CompleterImpl) callback).this$0.setException(e);
                    throw e;
                }
            }
            case 7: {
                // Was cast to MainFragment, which has no call(): the target is the Callable handed in.
                java.util.concurrent.Callable source = (java.util.concurrent.Callable) this.target;
                // The Callable's result, or its exception, completes the TaskCompletionSource; the
                // exception is not rethrown.
                TaskCompletionSource completion = (TaskCompletionSource) this.argument;
                try {
                    completion.setResult(source.call());
                } catch (Exception e) {
                    completion.setException(e);
                }
                return;
            }
            case 8: {
                MetricCollector that2 = (MetricCollector) this.target;
                timing.Timer timestamp = (timing.Timer) this.argument;
                // A null reading is dropped; a non-null one is appended to the collector's
                // readings.
                MetricReading reading = that2.collectReading(timestamp);
                if (reading != null) {
                    that2.readings.add(reading);
                    return;
                }
                return;
            }
            case 9: {
                ScanResultActivity activity = (ScanResultActivity) this.target;
                ProgressDialogFragment fragment = (ProgressDialogFragment) this.argument;
                // All three checks must hold: the activity is not finishing, the fragment is
                // attached and its dialog exists. Otherwise nothing happens and the activity stays
                // open. When they hold, the dialog is dismissed, the interstitial for placement
                // I_TaskResultExit is requested and the activity finishes.
                if (!activity.isFinishing() && fragment.isAdded() && fragment.dialog != null) {
                    fragment.dismissSafely(activity);
                    AdsManager.getInstance().showInterstitialAd(activity, "I_TaskResultExit", null);
                    activity.finish();
                }
                return;
            }
            case 10: {
                String url = (String) this.target;
                ImageCallback callback = (ImageCallback) this.argument;
                InputStream stream = null;
                try {
                    // Opening and decoding happen on the calling thread, so this must run off the
                    // main thread. The result is posted to the main thread. onSuccess receives the
                    // bitmap, and onFailure runs when decoding yields null or the download throws
                    // IOException.
                    stream = new URL(url).openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    if (bitmap != null) {
                        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(bitmap));
                    } else {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(callback::onFailure);
                    }
                } catch (IOException e) {
                    ImageDownloader.logger.error(null, e);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(callback::onFailure);
                } finally {
                    // Runs on every path, and stream is still null if openStream failed.
                    k1_2.e(stream);
                }
                return;
            }
            case 11: {
                permissions.PermissionRequester.request((Activity) this.argument, 34);
                return;
            }
            default: {
                RuntimePermissionRequestActivity activity = (RuntimePermissionRequestActivity) this.target;
                List permissionGroups = (List) this.argument;
                // permissionGroups must also be Serializable to travel as the permission_groups
                // extra. overridePendingTransition(0, 0) opens the guide with no animation.
                Intent intent = new Intent(activity, RuntimePermissionGuideActivity.class);
                intent.putExtra("permission_groups", (Serializable) permissionGroups);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
        }
    }

}
