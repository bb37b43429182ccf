/*
 * Drives purchase confirmation for the license-upgrade screen. parseProduct turns one server
 * product entry into a subscription SKU or a one-time price. trackUserPurchase hands order
 * reporting to a TrackPurchaseTask on a new thread. Two BackgroundTask subclasses call PurchaseApi
 * in runInBackground and, in onPostExecute, save a license and refresh the presenter on success or
 * show failure and send an "IAP_Failed" event. Their listeners are cast to SubsOrderCallback and
 * InappOrderCallback.
 */
package app.billing;

import android.annotation.SuppressLint;
import android.content.Context;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import analytics.tracker.AnalyticsManager;
import api.ApiException;
import app.log.PrefsStore;
import app.log.TagLogger;
import license.LicensePeriod;
import license.LicenseSourceType;
import license.LicenseStatus;
import license.LicenseType;
import license.PlayPriceInfo;
import license.PriceInfo;
import license.ProLifetimeLicenseInfo;
import license.ProSubsLicenseInfo;
import license.PurchaseErrorReason;
import license.SubscriptionSku;
import purchase2.InappOrderCallback;
import purchase2.NoOpSubsCallback;
import purchase2.SubsOrderCallback;
import app.task.BackgroundTask;
import view.ExtendedView;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseController {
    public static final TagLogger LOGGER = new TagLogger("ThinkPurchaseController");
    public static PurchaseController instance;
    /**
     * The same PurchaseApi singleton the background tasks fetch themselves.
     */
    public final PurchaseApi api;
    public final PrefsStore prefs;
    public final Context context;

    public PurchaseController(Context context) {
        this.context = context.getApplicationContext();
        // The "PurchaseProfile" store is where TrackPurchaseTask sets is_user_purchase_tracked.
        this.prefs = new PrefsStore("PurchaseProfile");
        this.api = PurchaseApi.getInstance(this.context);
    }

    /**
     * Returns null for an unknown item type, a subscription period that LicensePeriod.parse
     * rejects, or any missing required key; the JSONException is logged, not thrown.
     * discount_percent defaults to 0. For "subs" items the free trial is set only when
     * support_free_trial is true, and then free_trial_days becomes required.
     */
    public static PriceInfo parseProduct(JSONObject json) {
        try {
            String itemType = json.getString("iab_item_type");
            String productItemId = json.getString("product_item_id");
            double discountPercent = json.optDouble("discount_percent", 0.0d);
            if ("subs".equalsIgnoreCase(itemType)) {
                // The period text is trimmed before parsing, so surrounding spaces in the reply do
                // not cause a rejection.
                LicensePeriod period = LicensePeriod.parse(json.getString("subscription_period").trim());
                if (period == null) {
                    return null;
                }
                SubscriptionSku subscriptionSku = new SubscriptionSku(productItemId, period, discountPercent);
                if (json.optBoolean("support_free_trial")) {
                    subscriptionSku.hasFreeTrial = true;
                    subscriptionSku.trialDays = json.getInt("free_trial_days");
                }
                // Under org.json, optString gives an empty string, not null, when offer_id is
                // missing.
                subscriptionSku.offerToken = json.optString("offer_id");
                return subscriptionSku;
            } else if ("".equalsIgnoreCase(itemType)) {
                return new PlayPriceInfo(productItemId, discountPercent);
            } else {
                LOGGER.error("Unknown iabItemType: ".concat(String.valueOf(itemType)), null);
                return null;
            }
        } catch (JSONException e) {
            LOGGER.error(null, e);
            return null;
        }
    }

    /**
     * Returns at once. The network call and preference write run on a plain new thread, so no
     * result or error comes back to the caller.
     */
    public final void trackUserPurchase(int payMethod, String orderId, String payKey, NoOpSubsCallback callback) {
        new Thread(new TrackPurchaseTask(this, payMethod, orderId, payKey, callback)).start();
    }

    public interface TrackCallback {
    }

    public interface SubsQueryCallback {
    }

    /**
     * Confirms a subscription off the main thread, then updates the purchase screen. listener is
     * not set by the constructor. Callers must assign it before running, or the result is dropped
     * without any UI change.
     */
    public static final class SubsQueryTask extends BackgroundTask {
        @SuppressLint("StaticFieldLeak")
        public final Context context;
        public final String packageName;
        public final String productId;
        public SubsQueryCallback listener;
        public final String purchaseToken;

        public SubsQueryTask(Context context, String packageName, String productId, String purchaseToken) {
            this.context = context.getApplicationContext();
            this.packageName = packageName;
            this.productId = productId;
            this.purchaseToken = purchaseToken;
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final Object runInBackground(Object[] params) {
            Void[] voidParams = (Void[]) params;
            ProSubsLicenseInfo proSubsLicenseInfo = null;
            try {
                // Both ApiException and IOException end as a null result, the same as the null
                // returned for empty arguments.
                proSubsLicenseInfo = PurchaseApi.getInstance(this.context).querySubscription(this.packageName, this.productId, this.purchaseToken);
            } catch (ApiException | IOException e) {
                PurchaseController.LOGGER.error(null, e);
            }
            return proSubsLicenseInfo;
        }

        @Override
        public final void onPostExecute(Object result) {
            ProSubsLicenseInfo proSubsLicenseInfo = (ProSubsLicenseInfo) result;
            SubsQueryCallback subsQueryCallback = this.listener;
            if (subsQueryCallback != null) {
                // Null stands for every failure alike: the header is shown again and IAP_Failed is
                // sent with purchase_type "subs" and reason ConfirmFailed.
                if (proSubsLicenseInfo == null) {
                    SubsOrderCallback orderCallback = (SubsOrderCallback) subsQueryCallback;
                    LicenseUpgradePresenter.LOG.error("==> Query user purchase failed", null);
                    orderCallback.view.showHeader();
                    AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                    HashMap eventParams = new HashMap();
                    eventParams.put("purchase_scene", orderCallback.presenter.purchaseScene);
                    eventParams.put("purchase_type", "subs");
                    eventParams.put("purchase_failed_reason", "ConfirmFailed");
                    analyticsManager.sendEvent("IAP_Failed", eventParams);
                } else {
                    SubsOrderCallback orderCallback = (SubsOrderCallback) subsQueryCallback;
                    TagLogger log = LicenseUpgradePresenter.LOG;
                    log.debug("==> Query user purchase Success");
                    LicenseUpgradePresenter presenter = orderCallback.presenter;
                    ExtendedView view = (ExtendedView) presenter.view;
                    // If the presenter's view is gone by now, a successful reply is ignored and no
                    // license is saved.
                    if (view != null) {
                        // The license is saved only when the server reported is_active. Otherwise
                        // the dialog is dismissed with nothing stored.
                        if (proSubsLicenseInfo.isPaymentStateValid) {
                            presenter.licenseManager.saveLicense(proSubsLicenseInfo, null);
                            view.showHeader();
                            LicenseType licenseType = LicenseType.ProSubs;
                            LicenseUpgradePresenter.trackPurchaseSuccess(presenter, licenseType);
                            LicenseUpgradePresenter.refreshAfterPurchase(presenter, licenseType);
                        } else {
                            log.error("Pro subs is invalid now", null);
                            view.showHeader();
                            view.dismissDialog();
                        }
                    }
                }
            }
        }
    }

    public interface InAppQueryCallback {
    }

    /**
     * Confirms a one-time purchase the same way. Unlike SubsQueryTask, it keeps the context as
     * given rather than its application context, and it takes its listener in the constructor.
     */
    public static final class InAppQueryTask extends BackgroundTask {
        @SuppressLint("StaticFieldLeak")
        public final Context context;
        public final InAppQueryCallback listener;
        public final String packageName;
        public final String productId;
        public final String purchaseToken;

        public InAppQueryTask(Context context, String packageName, String productId,
                              String purchaseToken, InappOrderCallback inappOrderCallback) {
            this.context = context;
            this.packageName = packageName;
            this.productId = productId;
            this.purchaseToken = purchaseToken;
            this.listener = inappOrderCallback;
        }

        @Override
        public final Object runInBackground(Object[] params) {
            Void[] voidParams = (Void[]) params;
            try {
                // queryLifetimePurchase declares only ApiException, since it already wraps IO
                // errors, so a network failure also arrives here as null.
                return PurchaseApi.getInstance(this.context).queryLifetimePurchase(this.packageName, this.productId, this.purchaseToken);
            } catch (ApiException e) {
                PurchaseController.LOGGER.error("runInBackground ".concat(String.valueOf(String.valueOf(e.getMessage()))), null);
                return null;
            }
        }

        @Override
        public final void onPostExecute(Object result) {
            PurchaseApi.LifetimeResult lifetimeResult = (PurchaseApi.LifetimeResult) result;
            InAppQueryCallback inAppQueryCallback = this.listener;
            // Failed and inactive results share this branch. The error detail and analytics event
            // are skipped if the view or its context is gone.
            if (lifetimeResult == null || !lifetimeResult.isActive) {
                InappOrderCallback orderCallback = (InappOrderCallback) inAppQueryCallback;
                LicenseUpgradePresenter.LOG.error("handleIabProInAppPurchaseInfo: error", null);
                LicenseUpgradePresenter presenter = orderCallback.presenter;
                ExtendedView view = (ExtendedView) presenter.view;
                if (view != null && view.getContext() != null) {
                    view.showHeader();
                    view.showDetails(PurchaseErrorReason.ConfirmError);
                    AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                    HashMap eventParams = new HashMap();
                    eventParams.put("purchase_scene", presenter.purchaseScene);
                    eventParams.put("purchase_type", "inapp");
                    eventParams.put("purchase_failed_reason", "ConfirmFailed");
                    analyticsManager.sendEvent("IAP_Failed", eventParams);
                }
            } else {
                InappOrderCallback orderCallback = (InappOrderCallback) inAppQueryCallback;
                LicenseUpgradePresenter.LOG.error("handleIabProInAppPurchaseInfo isActive: " + lifetimeResult.isActive, null);
                // The license is built from the payment, item and order ids kept on the callback.
                // It is saved without checking the view, unlike the subscription path.
                ProLifetimeLicenseInfo licenseInfo = new ProLifetimeLicenseInfo(LicenseSourceType.PLAY_PRO_IAB, LicenseStatus.OK, orderCallback.paymentId, orderCallback.itemId, orderCallback.orderId);
                LicenseUpgradePresenter presenter = orderCallback.presenter;
                presenter.licenseManager.saveLicense(licenseInfo, null);
                LicenseType licenseType = LicenseType.ProLifetime;
                LicenseUpgradePresenter.trackPurchaseSuccess(presenter, licenseType);
                orderCallback.view.showHeader();
                LicenseUpgradePresenter.refreshAfterPurchase(presenter, licenseType);
            }

        }


    }
}
