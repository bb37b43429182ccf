/*
 * Runs one of twelve deferred jobs chosen by kind, each taking a target and an argument that the
 * branch casts to its own types. The jobs range from pruning camera capture listeners and
 * forwarding camera and image-reader events, through ad and analytics SDK calls and a transport
 * call that releases a latch, to downloading a URL into a file. The default branch turns the
 * presenter's configured SKUs and the billing manager's product map into a list posted to the view
 * on the main handler.
 */
package app.dispatch;

import android.app.Activity;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.datastore.preferences.protobuf.k1_2;

import com.applovin.impl.p9_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.welvelix.license.ui.presenter.IabItemsQueryCallback;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;
import com.welvelix.license.ui.presenter.UpgradeItemsFailureHandler;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import app.billing.BillingManager;
import app.callbacks.ProcessingImageReader;
import app.dispatch2.SessionCompat;
import app.log.SharedInstance;
import app.update.UpdateController;
import androidx.camera.core.impl.ImageReaderProxy;
import helper.ActivityHelper;
import license.LicensePeriod;
import license.PlayPriceInfo;
import license.PriceInfo;
import license.SubscriptionSku;
import license.ThinkSku;
import view.ExtendedView;

public final class TaskRunner implements Runnable {

    /**
     * Selects the branch in run; values above 10 all land in the billing branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Second operand, cast per branch; in several branches it, not the target, is the object acted
     * on.
     */
    public final Object argument;

    public TaskRunner(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ThinkSku thinkSku;
        int i = this.kind;
        InputStream inputStream = null;
        Object obj = this.argument;
        Object obj2 = this.target;
        OutputStream outputStream = null;
        switch (i) {
            case 0:
                CaptureSessionHolder.ListenerRegistry listenerRegistry =
                        (CaptureSessionHolder.ListenerRegistry) obj2;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) obj;
                listenerRegistry.getClass();
                // Matches are gathered first and removed afterwards, since removing from the set
                // while iterating it would throw ConcurrentModificationException; each listener
                // that matches this result is removed and not checked against later ones.
                HashSet hashSet = new HashSet();
                HashSet hashSet2 = listenerRegistry.listeners;
                Iterator it = hashSet2.iterator();
                while (it.hasNext()) {
                    CaptureSessionHolder.CaptureResultListener captureResultListener =
                            (CaptureSessionHolder.CaptureResultListener) it.next();
                    if (captureResultListener.matches(totalCaptureResult)) {
                        hashSet.add(captureResultListener);
                    }
                }
                if (!hashSet.isEmpty()) {
                    hashSet2.removeAll(hashSet);
                    return;
                }
                return;
            case 1:
                ((SessionCompat.StateCallbackWrapper) obj2).callback.onReady((CameraCaptureSession) obj);
                return;
            case 2:
                ImageReaderProxy.OnImageAvailableListener onImageAvailableListener =
                        (ImageReaderProxy.OnImageAvailableListener) obj;
                // The reader comes from the target task; the listener is the argument.
                onImageAvailableListener.onImageAvailable(((ProcessingImageReader.ImageAvailableTask) obj2).reader);
                return;
            case 3:
                com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2) obj2,
                        (WebView) obj);
                return;
            case 4:
                p9_2.a((p9_2) obj2, (String) obj);
                return;
            case 5:
                com.applovin.impl.sdk.j_2.m((com.applovin.impl.sdk.j_2) obj2, (String) obj);
                return;
            case 6:
                ImageViewUtils.c((ImageView) obj2, (Bitmap) obj);
                return;
            case 7:
                com.facebook.appevents.a_2 accessTokenAppId = (com.facebook.appevents.a_2) obj2;
                com.facebook.appevents.u_2 appEvents = (com.facebook.appevents.u_2) obj;
                // Returns early when CrashReporter.isCrashing reports true for i_2. Any Throwable from the call
                // goes to CrashReporter.handleThrowable instead of propagating.
                if (crash.CrashReporter.isCrashing(com.facebook.appevents.i_2.class)) {
                    return;
                }
                try {
                    // Either null check throws, and the catch routes that to handleThrowable.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accessTokenAppId, "$accessTokenAppId");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appEvents, "$appEvents");
                    com.facebook.appevents.j_2.a(accessTokenAppId, appEvents);
                    return;
                } catch (Throwable throwable) {
                    crash.CrashReporter.handleThrowable(com.facebook.appevents.i_2.class, throwable);
                    return;
                }
            case 8:
                ld.c_2 reportQueue = (ld.c_2) obj2;
                CountDownLatch countDownLatch = (CountDownLatch) obj;
                reportQueue.getClass();
                try {
                    com.google.android.datatransport.Transport<hd.f0_2> transport = reportQueue.h;
                    com.google.android.datatransport.Priority priority = com.google.android.datatransport.Priority.HIGHEST;
                    // Only an m8.u_2 transport gets the HIGHEST-priority call; any other transport
                    // just logs a warning when WARN logging is enabled for the tag.
                    if (transport instanceof m8.u_2) {
                        m8.j_2 event = ((m8.u_2) transport).a.e(priority);
                        m8.w_2.a().d.a(event, 1);
                    } else {
                        String tag = app.log.TagLogger.getTag("ForcedSender");
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (SQLException ignored) {
                }
                // Counted down after the attempt whether it sent, logged or hit an SQLException,
                // so a thread waiting on the latch is released in each of those cases.
                countDownLatch.countDown();
                return;
            case 9:
                // Downloads the image at the given URL into the target file.
                String url = (String) obj2;
                File file = (File) obj;
                try {
                    inputStream = new URL(url).openStream();
                    DataInputStream dataInputStream = new DataInputStream(inputStream);
                    // Copies in 1024-byte chunks: a 2500-byte body is written as 1024, 1024 and
                    // 452 bytes, and read returning -1 at end of stream ends the loop.
                    byte[] buffer = new byte[1024];
                    outputStream = new FileOutputStream(file);
                    while (true) {
                        int read = dataInputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                    UpdateController.LOG.debug("preloadImage successfully");
                } catch (SecurityException | IOException e) {
                    UpdateController.LOG.error(null, e);
                } finally {
                    // Both streams are passed here even when still null because opening failed
                    // before they were assigned.
                    k1_2.e(inputStream);
                    k1_2.e(outputStream);
                }
                return;
            case 10:
                ActivityHelper activityHelper = (ActivityHelper) obj2;
                Activity activity = (Activity) obj;
                activityHelper.getClass();
                ActivityHelper.handle(activity, 33);
                return;
            default:
                BillingManager billingManager = (BillingManager) obj2;
                BillingManager.ProductCallback productCallback =
                        (BillingManager.ProductCallback) obj;
                HashMap hashMap = billingManager.productMap;
                IabItemsQueryCallback iabItemsQueryCallback =
                        (IabItemsQueryCallback) productCallback;
                iabItemsQueryCallback.getClass();
                LicenseUpgradePresenter.LOG.debug("=== onQueryPricesFinished ");
                UpgradeItemsFailureHandler upgradeItemsFailureHandler =
                        (UpgradeItemsFailureHandler)
                                iabItemsQueryCallback.callback;
                // A missing or empty product map from the billing query is reported as a Misc
                // failure, and no SKU list is built.
                if (hashMap == null || hashMap.isEmpty()) {
                    ((UpgradeItemsFailureHandler) upgradeItemsFailureHandler)
                            .onLoadFailed(BillingManager.BillingError.Misc);
                    return;
                }
                ArrayList arrayList = new ArrayList();
                // Walks the presenter's configured SKUs rather than the returned products, so any
                // returned product without a configured entry is ignored.
                Iterator it2 =
                        iabItemsQueryCallback.skuMap.entrySet().iterator();
                while (it2.hasNext()) {
                    Map.Entry entry = (Map.Entry) it2.next();
                    String productId = (String) entry.getKey();
                    PriceInfo priceInfo = (PriceInfo) entry.getValue();
                    ThinkSku.PlaySkuDetailInfo playSkuDetailInfo =
                            (ThinkSku.PlaySkuDetailInfo) hashMap.get(productId);
                    // No Play details for this id: the returned ids are joined with a trailing
                    // comma each, so ids a and b give "a,b,", for an exception message, and this
                    // id gets no entry in the list.
                    if (playSkuDetailInfo == null) {
                        LicenseUpgradePresenter.LOG.error("Get null priceInfo from " +
                                "iabProductId: iabProductId", null);
                        StringBuilder sb = new StringBuilder();
                        for (String responseId : (Set<String>) hashMap.keySet()) {
                            sb.append(responseId);
                            sb.append(",");
                        }
                        SharedInstance.getInstance()
                                .getClass();
                        new IllegalStateException("Get null priceInfo from iabProductId: " + productId + ", " +
                                "responseId: " + ((Object) sb));
                    } else {
                        // Subscriptions take their billing period from the configured SKU and,
                        // when it offers a free trial, its trial length in days.
                        if (priceInfo instanceof SubscriptionSku) {
                            thinkSku = new ThinkSku(1,
                                    productId, playSkuDetailInfo);
                            SubscriptionSku subscriptionSku = (SubscriptionSku) priceInfo;
                            thinkSku.billingPeriod = subscriptionSku.period;
                            if (subscriptionSku.hasFreeTrial) {
                                thinkSku.supportFreeTrial = true;
                                thinkSku.freeTrialDays = subscriptionSku.trialDays;
                            }
                        } else if (priceInfo instanceof PlayPriceInfo) {
                            ThinkSku thinkSku2 = new ThinkSku(2, productId,
                                    playSkuDetailInfo);
                            // Non-subscription Play items get a fixed LicensePeriod(5, 0).
                            thinkSku2.billingPeriod = new LicensePeriod(5, 0);
                            thinkSku = thinkSku2;
                        } else {
                            thinkSku = null;
                        }
                        if (thinkSku != null) {
                            double d = priceInfo.price;
                            // A price of 0.001 or less leaves discountPercent untouched; for
                            // example 0.0 is skipped while 0.25 is stored as is.
                            if (d > 0.001d) {
                                thinkSku.discountPercent = d;
                            }
                        }
                        arrayList.add(thinkSku);
                    }
                }
                ((UpgradeItemsFailureHandler) upgradeItemsFailureHandler).getClass();
                LicenseUpgradePresenter.LOG.debug("==> loadPlayIabProductSku, " +
                        "onQueryIabProductSkuFinished");
                LicenseUpgradePresenter licenseUpgradePresenter =
                        upgradeItemsFailureHandler.presenter;
                ExtendedView extendedView = (ExtendedView)
                        licenseUpgradePresenter.view;
                // The SKU list and the query result are posted to the main handler only while the
                // presenter still has a view.
                if (extendedView != null) {
                    licenseUpgradePresenter.mainHandler.post(new FavoritePage(extendedView,
                            arrayList, iabItemsQueryCallback.result, 1));
                }
                // On a refresh the presenter's loading state is cleared after the post is queued.
                if (iabItemsQueryCallback.refresh) {
                    iabItemsQueryCallback.presenter.setLoading(false);
                    return;
                }
                return;
        }
    }
}
