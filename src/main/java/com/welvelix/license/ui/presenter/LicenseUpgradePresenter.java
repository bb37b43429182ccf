/*
 * Drives an upgrade screen for pro licenses. onCreate builds the license store, the shared
 * PurchaseController, a BillingManager owned by this presenter and a LicenseManager over it, and
 * onDestroy ends that billing connection. showStatus turns a product-list JSON into a
 * SkuDetailsList and asks billing for prices; it parks the query until setup ends, or reports
 * failure through UpgradeItemsFailureHandler. showError starts a subscription or one-time purchase
 * unless the license is already Pro, and setLoading refreshes the license and maps the outcome to
 * view updates. Each view-facing method returns early when no view is attached, and the purchase
 * analytics events carry the scene captured on attach.
 */
package com.welvelix.license.ui.presenter;

import util.StringUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.activity.l_2;
import androidx.activity.n_2;

import app.billing.AdvertisingIdHelper;
import app.billing.BillingManager;
import app.billing.InAppPurchaseGaidCallback;
import app.billing.InventoryFailureListener;
import app.billing.ListenerHolder;
import app.billing.LicenseManager;
import app.billing.LicenseStore;
import app.billing.PurchaseController;
import app.billing.SubsPurchaseGaidCallback;
import app.dispatch.Analytics;
import app.log.AppHolder;
import app.log.TagLogger;
import app.mvp.BasePresenter;
import app.util.SystemUtils;
import analytics.tracker.AnalyticsManager;
import license.FreeReason;
import license.LicenseInfo;
import license.LicenseType;
import license.PlanChangeType;
import license.PriceInfo;
import license.BillingServiceStatus;
import license.SkuDetailsList;
import license.ThinkSku;
import mvp.SceneProvider;
import purchase2.InappPurchaseListener;
import purchase2.SubsPurchaseListener;
import view.MainPresenter;
import view.ExtendedView;

import com.applovin.impl.yu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class LicenseUpgradePresenter extends BasePresenter<ExtendedView> implements MainPresenter {
    public static final TagLogger LOG = new TagLogger("LicenseUpgradePresenter");
    /**
     * Main-thread handler created in onCreate; UpgradeItemsFailureHandler posts its view updates
     * through it.
     */
    public Handler mainHandler;

    /**
     * Store that loadLicense reads from; the already-Pro checks and every post-purchase refresh go
     * through it.
     */
    public LicenseStore licenseManager;
    public PurchaseController purchaseController;
    public BillingManager iabHelper;
    /**
     * Last product JSON given to showStatus, kept so a downgrade reported during setLoading can
     * rebuild the item list from it.
     */
    public String productListJson;
    public LicenseManager licenseChecker;

    /**
     * Scene tag added to the purchase analytics events; stays "default" until onViewAttached runs.
     */
    public String purchaseScene = "default";

    /**
     * Builds the collaborators that every other method reads, so it has to run before any of them.
     */
    @Override
    public final void onCreate() {
        licenseManager = LicenseStore.getInstance(AppHolder.application);
        Application application = AppHolder.application;
        // Double-checked locking: the outer check skips the lock once the singleton exists, and
        // the inner one stops two threads that both saw null from each building an instance.
        if (PurchaseController.instance == null) {
            synchronized (PurchaseController.class) {
                if (PurchaseController.instance == null) {
                    PurchaseController.instance = new PurchaseController(application);
                }
            }
        }
        purchaseController = PurchaseController.instance;
        // Each presenter gets its own BillingManager. Setup starts here and the connection is
        // ended in onDestroy, so queries issued before setup finishes must be parked (see
        // showStatus).
        iabHelper = new BillingManager(AppHolder.application);
        iabHelper.startSetup();
        // The checker shares this presenter's BillingManager, so setLoading's inventory query sees
        // the same connection state as showStatus.
        licenseChecker = new LicenseManager(AppHolder.application, iabHelper);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Marker type with no methods; UpgradeItemsFailureHandler implements it and
     * IabItemsQueryCallback holds one.
     */
    public interface UpgradeItemsCallback {

    }

    @Override
    public final void onDestroy() {
        // An exception from ending the connection is logged and swallowed, so teardown carries on.
        try {
            iabHelper.endConnection();
        } catch (Exception e) {
            LOG.error(null, e);
        }
    }

    @Override
    public final void onViewAttached(ExtendedView scene) {
        // The scene is taken from the argument before the null check, so purchaseScene is updated
        // even when no view is stored yet.
        purchaseScene = ((ExtendedView) scene).getPurchaseScene();
        ExtendedView view = this.view;
        if (view == null) {
            return;
        }

        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        HashMap<String, Object> eventAttributes = new HashMap<>();
        eventAttributes.put("purchase_scene", purchaseScene);
        analyticsManager.sendEvent("IAP_View", eventAttributes);
    }

    public final void trackPurchaseBegin(LicenseType licenseType) {
        ExtendedView view = this.view;
        if (view == null) {
            return;
        }

        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        HashMap<String, Object> eventAttributes = new HashMap<>();
        eventAttributes.put("purchase_scene", purchaseScene);
        // ProLifetime maps to "inapp", ProSubs to "subs", and any other type, null included, to
        // "UNKNOWN".
        eventAttributes.put("purchase_type", licenseType == LicenseType.ProLifetime? "inapp": (licenseType == LicenseType.ProSubs? "subs": "UNKNOWN"));
        analyticsManager.sendEvent("IAP_Begin", eventAttributes);
    }

    /**
     * Static form that takes the presenter explicitly; sends IAP_Success with the same scene and
     * type mapping as trackPurchaseBegin.
     */
    public static void trackPurchaseSuccess(LicenseUpgradePresenter presenter, LicenseType licenseType) {
        ExtendedView view = presenter.view;
        if (view == null) {
            return;
        }
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        HashMap<String, Object> eventAttributes = new HashMap<>();
        eventAttributes.put("purchase_scene", presenter.purchaseScene);
        eventAttributes.put("purchase_type", licenseType == LicenseType.ProLifetime? "inapp": (licenseType == LicenseType.ProSubs? "subs": "UNKNOWN"));
        analyticsManager.sendEvent("IAP_Success", eventAttributes);
    }

    /**
     * Loads the purchasable items; with silent true a test device also gets a non-restore license
     * refresh through setLoading(false), and outside that branch silent only travels with the
     * query callback.
     */
    @Override
    public final void showStatus(String productListJson, boolean silent) {
        ExtendedView view = this.view;
        if (view == null) {
            return;
        }
        this.productListJson = productListJson;
        // Test devices skip the product query entirely and show the loaded state straight from the
        // stored license.
        if (licenseManager.isTestDevice()) {
            licenseManager.loadLicense();
            view.showLoaded();
            if (silent) {
                setLoading(false);
            }
            return;
        }

        // The view is put in its empty state before parsing, so it stays empty while the query
        // runs or until a failure clears it.
        view.showEmpty();
        SkuDetailsList result;
        try {
            JSONObject json = new JSONObject(this.productListJson);
            // getJSONArray and getString throw when the key is missing, which lands in the catch
            // below and ends as an InvalidParameter failure.
            JSONArray itemsArray = json.getJSONArray("iab_product_items");
            String recommendedId = json.getString("recommended_iab_item_id");
            boolean showUnitPrice = json.optBoolean("show_unit_price", false);
            // "d" = 1, "w" = 2, "m" = 3, "y" = 4; anything else falls back to 2
            int unitPricePeriod = 2;
            // Without show_unit_price the period stays 2 and the unit_price_period key is never
            // read.
            if (showUnitPrice) {
                switch (json.optString("unit_price_period")) {
                    case "d":
                        unitPricePeriod = 1;
                        break;
                    case "w":
                        unitPricePeriod = 2;
                        break;
                    case "m":
                        unitPricePeriod = 3;
                        break;
                    case "y":
                        unitPricePeriod = 4;
                        break;
                    default:
                        unitPricePeriod = 2;
                        break;
                }
            }
            List<PriceInfo> parsedItems = new ArrayList<>();
            int length = itemsArray.length();
            // Stays 0 when the recommended id is empty or matches nothing; matching ignores case,
            // and if several entries match, the last one wins.
            int recommendedIndex = 0;
            for (int i = 0; i < length; i++) {
                PriceInfo item = PurchaseController.parseProduct(itemsArray.getJSONObject(i));
                // Entries for which parseProduct returns null are left out of the list.
                if (item != null) {
                    parsedItems.add(item);
                    if (!TextUtils.isEmpty(recommendedId) && item.productId.equalsIgnoreCase(recommendedId)) {
                        recommendedIndex = i;
                    }
                }
            }
            result = new SkuDetailsList(parsedItems, recommendedIndex, showUnitPrice, unitPricePeriod);
        } catch (JSONException e) {
            PurchaseController.LOGGER.error(null, e);
            result = null;
        }

        UpgradeItemsFailureHandler callback = new UpgradeItemsFailureHandler(this);
        // A JSON error and an empty item list both end in InvalidParameter, reported before any
        // billing call is made.
        if (result == null) {
            callback.onLoadFailed(BillingManager.BillingError.InvalidParameter);
            return;
        }
        List<PriceInfo> items = result.items;
        if (items == null || items.isEmpty()) {
            callback.onLoadFailed(BillingManager.BillingError.InvalidParameter);
            return;
        }
        // Keyed by productId in JSON order; a repeated id keeps its first position but holds the
        // later item.
        LinkedHashMap skuMap = new LinkedHashMap();
        for (PriceInfo subProduct : items) {
            skuMap.put(subProduct.productId, subProduct);
        }

        // Async
        BillingManager billing = iabHelper;

        IabItemsQueryCallback productCallback = new IabItemsQueryCallback(this, callback, skuMap, result, silent);
        // States 3 and 5 fail the query, and the callback is posted to the billing handler, so it
        // runs later rather than inside this call.
        if (billing.connectionState == 3 || billing.connectionState == 5) {
            BillingManager.logger.error("queryPrice failed, mIabClientState: " + StringUtils.stateName(billing.connectionState), null);
            billing.mainHandler.post(new n_2(productCallback, 12));
            return;
        }

        // States 1 and 2 mean setup has not finished; only one query can be parked, so a second
        // call here before setup ends replaces the first.
        if (billing.connectionState == 1 || billing.connectionState == 2) {
            BillingManager.logger.debug("IabHelper is not setup, do query Multiple Iab Products after setup complete");
            billing.products = items;
            billing.productListener = productCallback;
            return;
        }
        // Only state 4 queries at once; a state outside 1 to 5 starts nothing and the callback
        // never fires.
        if (billing.connectionState == 4) {
            billing.querySkuDetailsAsync(items, productCallback);
        }
    }

    @Override
    public final void showError(ThinkSku skuInfo) {
        ExtendedView view = this.view;
        if (view == null) {
            return;
        }
        LicenseInfo license;
        // Type 1 is a subscription product
        if (skuInfo.skuType == 1) {
            // Without network the subscription path shows the footer and stops before any event is
            // logged.
            if (!SystemUtils.isNetworkAvailable(view.getContext())) {
                view.showFooter();
            } else {
                Analytics.logEvent("common_key", "start_purchase_iab_pro", AnalyticsManager.getInstance(), "click_upgrade_button");

                license = licenseManager.loadLicense();
                if (license != null) {
                    LicenseType licenseType = license.getType();
                    // A license that is already Pro, lifetime or subscription, blocks a new
                    // purchase: the header is hidden and nothing is bought.
                    if (licenseType == LicenseType.ProLifetime || licenseType == LicenseType.ProSubs) {
                        LOG.debug("License has already been Pro, skip the purchase action and refresh ui");
                        licenseType = license.getType();
                        view.hideHeader();
                        return;
                    }
                }

                LOG.debug("Play pay for the iabSubProduct: " + skuInfo.skuItemId);

                LicenseType licenseType = LicenseType.ProSubs;
                // IAP_Begin typed "subs", iab_sub_pay_start and begin_checkout are all sent before
                // billing is touched, so they fire whichever launch path follows.
                trackPurchaseBegin(licenseType);

                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                HashMap<String, Object> eventAttributes = new HashMap<>();
                eventAttributes.put("where", "from_upgrade_sub");
                analyticsManager.sendEvent("iab_sub_pay_start", eventAttributes);

                Analytics.logEvent("where", "from_upgrade_sub", AnalyticsManager.getInstance(), "begin_checkout");

                // Async
                BillingManager billing = iabHelper;
                Activity activity = (Activity) view;
                ThinkSku.PlaySkuDetailInfo skuDetails = skuInfo.playSkuDetails;
                String scene = this.purchaseScene;
                SubsPurchaseListener listener = new SubsPurchaseListener(this);
                String advertisingId = billing.advertisingId;
                // A direct launch needs both a non-empty cached advertising id and a billing
                // client; the scene is handed over only on the fetch path.
                if (advertisingId != null && !advertisingId.isEmpty() && billing.billingClient != null) {
                    billing.launchSubsPurchase(activity, skuDetails, listener);
                } else {
                    // Fetch the advertising id first, then start the purchase
                    AdvertisingIdHelper advertisingIdHelper = AdvertisingIdHelper.getInstance();
                    SubsPurchaseGaidCallback gaidCallback = new SubsPurchaseGaidCallback(billing, activity, skuDetails, scene, listener);
                    new Thread(new yu(advertisingIdHelper, billing.context, gaidCallback, 3)).start();
                }
            }
        } else {
            // The one-time path has no network check and repeats the same already-Pro guard.
            license = licenseManager.loadLicense();
            if (license != null) {
                LicenseType licenseType = license.getType();
                if (licenseType == LicenseType.ProLifetime || licenseType == LicenseType.ProSubs) {
                    LOG.debug("License has already been Pro, skip the purchase action and refresh ui");
                    licenseType = license.getType();
                    view.hideHeader();
                    return;
                }
            }
            LOG.debug("Play pay for the iabProduct: " + skuInfo.skuItemId);

            LicenseType licenseType = LicenseType.ProLifetime;
            trackPurchaseBegin(licenseType);

            // On this path only IAP_Begin typed "inapp" and one iab_inapp_pay_start event are
            // sent.
            Analytics.logEvent("where", "from_upgrade_pro", AnalyticsManager.getInstance(), "iab_inapp_pay_start");

            // Async
            BillingManager billing = iabHelper;
            Activity activity = (Activity) view;
            ThinkSku.PlaySkuDetailInfo skuDetails = skuInfo.playSkuDetails;
            String scene = this.purchaseScene;
            InappPurchaseListener listener = new InappPurchaseListener(this);
            String advertisingId = billing.advertisingId;
            // Same launch rule as the subscription branch, with InappPurchaseListener receiving
            // the result.
            if (advertisingId != null && !advertisingId.isEmpty() && billing.billingClient != null) {
                billing.launchInAppPurchase(activity, skuDetails, listener);
            } else {
                // Fetch the advertising id first, then start the purchase
                AdvertisingIdHelper advertisingIdHelper = AdvertisingIdHelper.getInstance();
                InAppPurchaseGaidCallback gaidCallback = new InAppPurchaseGaidCallback(billing, activity, skuDetails, scene, listener);
                new Thread(new yu(advertisingIdHelper, billing.context, gaidCallback, 3)).start();
            }
        }
    }

    /**
     * Hides the header, reloads the license and shows the loaded state; setLoading's listener
     * calls it after an Upgrade.
     */
    public static void refreshAfterPurchase(LicenseUpgradePresenter presenter, LicenseType licenseType) {
        ExtendedView view = presenter.view;
        if (view == null) {
            return;
        }
        view.hideHeader();
        presenter.licenseManager.loadLicense();
        view.showLoaded();
    }

    /**
     * Refreshes the license through licenseChecker. With loading true it sends the restore click
     * event, drives the progress UI and lets the listener show status and downgrade details; with
     * false the listener only keeps the view in step with plan changes.
     */
    @Override
    public final void setLoading(final boolean loading) {
        ExtendedView view = this.view;
        if (view == null) {
            return;
        }
        // Offline, only the footer is shown, and neither the listener nor the refresh is set up.
        if (!SystemUtils.isNetworkAvailable(view.getContext())) {
            view.showFooter();
            return;
        }
        if (loading) {
            AnalyticsManager.getInstance().sendEvent("click_restore_pro_button", null);
            view.hideProgress();
        }
        LicenseManager checker = licenseChecker;
        // Replaces whatever listener the checker had, so only the latest call's loading flag is
        // honoured.
        checker.listener = new LicenseManager.LicenseListener() {
            @Override
            public final void onStatus(int status) {
                // Status codes reach the view only when loading is true; the no-network path below
                // reports 3, so such a refresh shows the footer.
                if (loading) {
                    ExtendedView view = LicenseUpgradePresenter.this.view;
                    if (view == null) {
                        return;
                    }
                    view.showProgress();
                    switch (status) {
                        case 1:
                            view.showBanner(BillingServiceStatus.BillingServiceAvailable);
                            break;

                        case 2:
                        case 3:
                            view.showFooter();
                            break;
                        case 4:
                            view.dismissDialog();
                            break;
                        default:
                            view.showBanner(BillingServiceStatus.Other);
                            break;
                    }
                }
            }

            @Override
            public final void onLicense(PlanChangeType changeType, String orderId, boolean isAutoRenew) {
                LicenseUpgradePresenter presenter = LicenseUpgradePresenter.this;
                ExtendedView view = presenter.view;
                if (view == null) {
                    return;
                }
                if (loading) {
                    view.showProgress();
                }
                // An Upgrade reloads the license and refreshes the screen through
                // refreshAfterPurchase.
                if (changeType == PlanChangeType.Upgrade) {
                    LicenseInfo licenseInfo = presenter.licenseManager.loadLicense();
                    presenter.licenseManager.loadLicense();
                    view.showLoaded();
                    refreshAfterPurchase(presenter, licenseInfo.getType());
                } else if (changeType == PlanChangeType.Downgrade) {
                    // Rebuilds the item list from the saved JSON with silent false, so the
                    // test-device branch there does not call back into setLoading.
                    presenter.showStatus(presenter.productListJson, false);
                    if (loading) {
                        FreeReason reason;
                        // A non-empty orderId wins over isAutoRenew; with an empty orderId,
                        // isAutoRenew true gives SubsToFreeExpired and false gives
                        // SubsToFreeOtherReason.
                        if (!TextUtils.isEmpty(orderId)) {
                            reason = FreeReason.SubsToFreePaused;
                        } else if (isAutoRenew) {
                            reason = FreeReason.SubsToFreeExpired;
                        } else {
                            reason = FreeReason.SubsToFreeOtherReason;
                        }
                        view.showItem(reason, orderId);
                    }
                } else if (changeType == PlanChangeType.ProDataChange) {
                    presenter.licenseManager.loadLicense();
                    view.showLoaded();
                } else if (loading) {
                    view.dismissDialog();
                }
            }
        };

        boolean forceRefresh;
        // A loading refresh is always forced; otherwise it is forced only when ListenerHolder
        // reports a listener.
        if (!loading) {
            forceRefresh = ListenerHolder.hasListener();
        } else {
            forceRefresh = true;
        }
        TagLogger logger = LicenseManager.logger;
        logger.debug("==> refreshLicense");
        long currentTimeMillis = System.currentTimeMillis();
        LicenseStore store = checker.store;
        Context context = store.context;
        // The refresh timestamp is saved before the network check, so it is recorded even when no
        // network is found below.
        store.prefs.putLong(currentTimeMillis, context, "RefreshLicenseTimestamp");
        logger.debug("==> checkProInAppAndSubsPurchase");
        // A second network check on the checker's own context; failing it reports status 3 to the
        // listener set above.
        if (!SystemUtils.isNetworkAvailable(checker.context)) {
            logger.debug("No network");
            checker.notifyStatus(3);
        } else {
            BillingManager billing = checker.billing;
            InventoryFailureListener inventoryCallback = new InventoryFailureListener(checker, forceRefresh);
            // Same state dispatch as showStatus: 3 or 5 posts the failure for later, 1 or 2 parks
            // the inventory callback until setup ends, 4 queries now, and any other value does
            // nothing.
            if (billing.connectionState == 3 || billing.connectionState == 5) {
                BillingManager.logger.error("queryPrice failed, mIabClientState: " + StringUtils.stateName(billing.connectionState), null);
                billing.mainHandler.post(new l_2(inventoryCallback, 10));
            } else if (billing.connectionState == 1 || billing.connectionState == 2) {
                BillingManager.logger.debug("IabHelper is not setup, do query after setup complete");
                billing.pendingInventoryCallback = inventoryCallback;
            } else if (billing.connectionState == 4) {
                billing.queryInventoryAsync(inventoryCallback);
            }
        }
    }
}
