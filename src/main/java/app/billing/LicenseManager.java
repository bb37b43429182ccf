/*
 * Turns Play Billing purchases into license results and passes license events on to an optional
 * listener. The constructor takes the shared LicenseStore and lazily creates the process-wide
 * PurchaseController, so every LicenseManager works through the same controller and its prefs.
 * checkUpgradeLicense queries one-time purchases first and subscriptions second through the
 * controller's api, and returns on the first entitled purchase. saveBackupOrder writes the order
 * details into the controller's prefs before asking it to track the purchase. notifyStatus and
 * notifyLicense post dispatcher objects through AppHolder, and only while a listener is set.
 */
package app.billing;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.AppHolder;
import app.log.PrefsStore;
import app.log.TagLogger;
import license.FreeLicenseInfo;
import license.LicenseInfo;
import license.PlanChangeType;
import license.ProLifetimeLicenseInfo;
import license.ProSubsLicenseInfo;
import license.PurchaseData;
import api.ApiException;
import util.DebugUtil;

public final class LicenseManager {

    public static final TagLogger logger = new TagLogger("LicenseManager");

    /**
     * Immutable result holder; the constructor only accepts a subscription license, although the
     * field is typed as the general LicenseInfo.
     */
    public static final class LicenseResult {

        public final boolean success;
        public final LicenseInfo licenseInfo;
        public final String productId;

        public LicenseResult(boolean success, String productId, ProSubsLicenseInfo licenseInfo) {
            this.success = success;
            this.licenseInfo = licenseInfo;
            this.productId = productId;
        }

    }

    /**
     * When upgraded is true, licenseInfo is a pro license and purchaseData is filled; when false,
     * licenseInfo is a FreeLicenseInfo, purchaseData is null and productId names a paused
     * subscription or is null.
     */
    public static final class UpgradeResult {

        public final boolean upgraded;
        public final LicenseInfo licenseInfo;
        public final String productId;
        public final PurchaseData purchaseData;

        public UpgradeResult(boolean upgraded, LicenseInfo licenseInfo, String productId, PurchaseData purchaseData) {
            this.upgraded = upgraded;
            this.licenseInfo = licenseInfo;
            this.productId = productId;
            this.purchaseData = purchaseData;
        }
    }

    public final Context context;
    /**
     * Points at PurchaseController.instance, so all managers share one controller.
     */
    public final PurchaseController cache;
    public final BillingManager billing;
    public final LicenseStore store;
    /**
     * Assigned by callers after construction; while it is null, both notify methods do nothing.
     */
    public LicenseListener listener;


    public LicenseManager(Context context, BillingManager bm) {
        // Keeps the application context so this long-lived object does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.store = LicenseStore.getInstance(this.context);

        // Double-checked locking: the outer check skips the lock once the controller exists, and
        // the inner check stops two threads that both saw null from each creating one.
        if (PurchaseController.instance == null) {
            synchronized (PurchaseController.class) {
                if (PurchaseController.instance == null) {
                    PurchaseController.instance = new PurchaseController(this.context);
                }
            }
        }
        this.cache = PurchaseController.instance;
        billing = bm;
    }

    /**
     * Writes "productId|paymentId" (for example "pro_1|tok9") to the backup key, then a JSON copy
     * with order, product and payment ids, clears the tracked flag, and finally asks the
     * controller to track the purchase with code 3.
     */
    public final void saveBackupOrder(PurchaseData orderData) {
        String orderInfo = orderData.productId + "|" + orderData.paymentId;
        PurchaseController controller = this.cache;
        controller.prefs.putString(controller.context, "backup_pro_inapp_iab_order_info", orderInfo);
        Context controllerContext = controller.context;
        PrefsStore prefs = controller.prefs;
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", orderData.orderId);
            object.put("iab_product_item_id", orderData.productId);
            object.put("payment_id", orderData.paymentId);
            prefs.putString(controllerContext, "pro_inapp_order_info", object.toString());
        } catch (JSONException e) {
            PurchaseController.LOGGER.error(null, e);
        }
        // Reset before trackUserPurchase is called, so the stored state reads as not yet tracked
        // while that call runs.
        prefs.putBoolean(controllerContext, "is_user_purchase_tracked", false);
        if (ListenerHolder.hasListener()) {
            ListenerHolder.listener.getClass();
        }
        controller.trackUserPurchase(3, orderData.orderId, orderData.paymentId, null);
    }

    public final void notifyStatus(int code) {
        // The listener is checked when posting; the dispatcher is queued and runs later.
        if (this.listener != null) {
            AppHolder.post(new ErrorDispatcher(this, code));
        }
    }

    public final void notifyLicense(PlanChangeType changeType, String newSkuId, boolean fromPlayIAPServer) {
        if (this.listener != null) {
            AppHolder.post(new PurchaseDispatcher(this, changeType, newSkuId, fromPlayIAPServer));
        }
    }

    /**
     * Lifetime purchases are checked before subscriptions, so an active lifetime purchase wins
     * even when a valid subscription exists. Each query is a blocking call made inside the loop.
     */
    public final UpgradeResult checkUpgradeLicense(List<Purchase> purchaseInappList, List<Purchase> purchaseSubsList) {
        logger.debug("checkUpgradeLicense, purchaseInappList size:" + purchaseInappList.size() + ", purchaseSubsList size:" + purchaseSubsList.size());

        if (!purchaseInappList.isEmpty()) {
            for (Purchase purchase : purchaseInappList) {
                String productId = DebugUtil.getProductId(purchase);
                String orderId = purchase.b();
                String packageName = context.getPackageName();

                PurchaseApi.LifetimeResult result;
                try {
                    result = this.cache.api.queryLifetimePurchase(packageName, productId, orderId);
                } catch (ApiException e) {
                    // An API failure counts as not active and the loop moves on to the next
                    // purchase.
                    PurchaseController.LOGGER.error("Failed to queryPlayIabSubProductAsync with error ", e);
                    result = null;
                }
                // Returns at the first active purchase, so later purchases in the list are never
                // queried.
                if (result != null && result.isActive) {
                    String paymentId = purchase.a();
                    LicenseInfo licenseInfo = new ProLifetimeLicenseInfo(orderId, productId, paymentId);
                    return new UpgradeResult(true, licenseInfo, null, new PurchaseData(productId, orderId, paymentId));
                }
            }
        }

        // Holds the product id of the last paused subscription seen; it is reported only if no
        // subscription has a valid payment state.
        String paused = null;
        if (!purchaseSubsList.isEmpty()) {
            for (Purchase purchase : purchaseSubsList) {
                String productId = DebugUtil.getProductId(purchase);
                String orderId = purchase.b();
                String packageName = context.getPackageName();
                // query subscription information
                ProSubsLicenseInfo licenseInfo;
                try {
                    licenseInfo = this.cache.api.querySubscription(packageName, productId, orderId);
                } catch (IOException e) {
                    PurchaseController.LOGGER.error("Failed to queryPlayIabSubProducttrack purchase for network io error ", e);
                    licenseInfo = null;
                } catch (ApiException e) {
                    PurchaseController.LOGGER.error("Failed to queryPlayIabSubProductAsync with error ", e);
                    licenseInfo = null;
                }
                if (licenseInfo != null) {
                    // A valid payment state is returned at once; a paused one is only remembered
                    // while the search goes on.
                    if (licenseInfo.isPaymentStateValid) {
                        logger.debug("update local sub license");
                        return new UpgradeResult(true, licenseInfo, null, new PurchaseData(productId, orderId, purchase.a()));
                    } else if (licenseInfo.isPaused) {
                        paused = licenseInfo.productId;
                    }
                }
            }
        }
        if (ListenerHolder.hasListener()) {
            ListenerHolder.listener.getClass();
        }
        // Reached when nothing is entitled: the result is free, carrying the paused product id if
        // one was found.
        return new UpgradeResult(false, new FreeLicenseInfo(), paused, null);
    }

    /**
     * Both methods are no-op defaults, so an implementer overrides only the callback it needs.
     */
    public interface LicenseListener {

        default void onLicense(PlanChangeType planChangeType, String productId, boolean isManual) {
        }

        default void onStatus(int status) {

        }
    }
}
