/*
 * Runnable that runs one of several unrelated tasks, chosen by taskType, on two stored objects
 * cast to the types that case expects. Cases cover saving a captured image, collecting a
 * performance reading, opening overlay permission settings with a guide, and reporting billing
 * failures to the license screen. Any other type saves a visited URL and returns it to the
 * browser.
 */
package app.callbacks;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.aldaren.ui.presenter.WebBrowserEditUrlPresenter;

public final class TaskDispatcher implements Runnable {
    public final int taskType;
    public final Object first;
    public final Object second;

    public TaskDispatcher(int i, Object obj, Object obj2) {
        this.taskType = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        // The locals swap names: obj holds second and obj2 holds first.
        int i = this.taskType;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                ImageCapture.ImageCaptureRequest request = (ImageCapture.ImageCaptureRequest) obj2;
                ImageProxy imageProxy = (ImageProxy) obj;
                ImageCapture.SaveImageCallback callback = (ImageCapture.SaveImageCallback) request.mCallback;
                ImageCapture imageCapture = callback.this$0;
                // Saving runs on the IO executor and uses the image's own rotation. The sequential
                // IO executor goes to the saver along with the callback's output options, quality
                // and result executor.
                imageCapture.mIoExecutor.execute(new ImageSaver(imageProxy, callback.val$outputFileOptions, imageProxy.getImageInfo().getRotationDegrees(), callback.val$jpegQuality, callback.val$callbackExecutor, imageCapture.mSequentialIoExecutor, callback.val$savedCallbackWrapper));
                return;
            case 1:
                com.applovin.impl.sdk.j_2.j((com.applovin.impl.sdk.j_2) obj2, (AppLovinSdkInitializationConfiguration) obj);
                return;
            case 2:
                metrics.MetricCollector metricCollector = (metrics.MetricCollector) obj2;
                timing.Timer referenceTime = (timing.Timer) obj;
                perflog.PerfLogger logger = metrics.MetricCollector.logger;
                // A null reading is dropped, so readings only holds real results.
                metrics.MetricReading reading = metricCollector.collectReading(referenceTime);
                if (reading != null) {
                    metricCollector.readings.add(reading);
                    return;
                }
                return;
            case 3:
                permission.OverlayPermissionHelper overlayPermissionHelper = (permission.OverlayPermissionHelper) obj2;
                Activity activity = (Activity) obj;
                app.log.TagLogger tagLogger = permission.OverlayPermissionHelper.LOG;
                overlayPermissionHelper.openSettings(activity);
                float f = overlayPermissionHelper.romVersion;
                // The guide type follows romVersion: below 5 gives 16, 8 or above gives 21, and
                // anything between gives 17, so 6.5 gives 17.
                CommonGuideDialogActivity.showGuideByType(f < 5.0 ? 16 : f >= 8.0f ? 21 : 17, activity);
                return;
            case 4:
                permission.OverlayPermissionHelper overlaySettingsHelper = (permission.OverlayPermissionHelper) obj2;
                Activity activity2 = (Activity) obj;
                app.log.TagLogger tagLogger2 = permission.OverlayPermissionHelper.LOG;
                // Settings open first and the guide activity starts after them, so the guide shows
                // on top.
                activity2.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(activity2.getPackageName(), "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"));
                // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(268435456);
                intent.putExtra("SayWhat", 3);
                activity2.startActivity(intent);
                return;
            case 5:
                app.billing.BillingManager.ProductCallback queryCallback = (app.billing.BillingManager.ProductCallback) obj2;
                app.billing.BillingManager.BillingError billingError = (app.billing.BillingManager.BillingError) obj;
                ((com.welvelix.license.ui.presenter.UpgradeItemsFailureHandler) ((com.welvelix.license.ui.presenter.IabItemsQueryCallback) queryCallback).callback).onLoadFailed(billingError);
                return;
            case 6:
                com.welvelix.license.ui.presenter.UpgradeItemsFailureHandler queryListener = (com.welvelix.license.ui.presenter.UpgradeItemsFailureHandler) obj2;
                license.BillingUnavailableReason notice = (license.BillingUnavailableReason) obj;
                view.ExtendedView licenseView = queryListener.presenter.view;
                // With no view attached, the notice is dropped; otherwise the fields are cleared
                // before it shows.
                if (licenseView != null) {
                    licenseView.clearFields();
                    licenseView.showNotice(notice);
                    return;
                }
                return;
            default:
                // Reached for every taskType other than 0 to 6, negative ones included.
                WebBrowserEditUrlPresenter webBrowserEditUrlPresenter = (WebBrowserEditUrlPresenter) obj2;
                String str = (String) obj;
                // The visit is saved right away, while returning the URL waits for the posted
                // task.
                webBrowserEditUrlPresenter.urlManager.database.saveVisit(str, null);
                // Then the url editor returns the url to the browser, unless it already did (the
                // keyboard's Done returns and finishes by itself).
                webBrowserEditUrlPresenter.handler.post(() -> {
                    Object view = webBrowserEditUrlPresenter.view;
                    if (view instanceof android.app.Activity && !((android.app.Activity) view).isFinishing()) {
                        android.app.Activity host = (android.app.Activity) view;
                        host.setResult(android.app.Activity.RESULT_OK, new Intent().putExtra("url", str));
                        host.finish();
                    }
                });
                return;
        }
    }
}
