/*
 * Wraps the Play billing client for one application context. It builds and connects the client,
 * launches in-app and subscription purchase flows, and runs product-detail and
 * subscription-purchase queries. startSetup moves connectionState from 1 to 2, then to 3 on
 * failure or 4 on success; endConnection sets 5. Callbacks parked in products, productListener and
 * pendingInventoryCallback are replayed once the connection succeeds, or are given the mapped
 * BillingError when it fails. Results and errors reach callers through runnables posted to the
 * main-thread handler.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.widget.i1_2;

import app.adapter.BillingListenerAdapter;
import app.billing2.BillingClientImpl;
import app.billing2.BillingSetupListener;
import app.billing2.BillingStatusCallback;
import app.billing2.BillingStatusCallback.ParamsBuilder;
import app.billing2.BillingStatusCallback.ProductParams;
import app.billing2.InAppQueryParams;
import app.billing2.ProductDetails;
import app.billing2.ProductQueryParams;
import app.billing2.TestBillingClientImpl;
import app.dispatch.DeferredAction;
import app.log.TagLogger;
import app.provider.ProxyProvider;
import app.util2.AppConstants;
import app.callbacks.TaskDispatcher;
import app.callbacks.UiActionRunnable;
import codec2.PairBuilder;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.applovin.impl.yu;
import com.google.android.gms.internal.play_billing.h;
import com.google.android.gms.internal.play_billing.n0_2;
import com.google.android.gms.internal.play_billing.o2_2;
import com.obmeren.qrcode.application.MainApplication;
import config.EncodingConfig;
import license.PriceInfo;
import license.SubscriptionSku;
import license.ThinkSku;
import license.ThinkSku.SubscriptionOfferInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class BillingManager
{

    public static final TagLogger logger = new TagLogger(TagLogger.decodeString(""));
    /**
     * Holds the application context and the public key chosen in the constructor;
     * PurchaseProcessor reads that key to check purchase signatures and throws when it is empty.
     */
    public final PairBuilder billingConfig;
    public final Handler mainHandler;
    public final Context context;
    public String userId;
    public String advertisingId;
    public BillingClientImpl billingClient;
    public List<PriceInfo> products;
    public ProductCallback productListener;
    /**
     * Volatile so that a value written from the setup listener is seen by other threads; the code
     * sets 1 when built, 2 when connecting, 3 on failure, 4 when connected and 5 after
     * endConnection.
     */
    public volatile int connectionState;
    /**
     * Listener of the purchase flow in progress; it is set before each launch and cleared only
     * when the launch result is non-zero.
     */
    public PurchaseListener purchaseListener;
    /**
     * Inventory request waiting for the connection; the setup listener runs it and clears it on
     * success, and posts the error to it on failure.
     */
    public InventoryCallback pendingInventoryCallback;
    /**
     * Raw map that PurchaseProcessor reads by product id to find the ThinkSku.PlaySkuDetailInfo of
     * a bought product; while it is empty, no purchase analytics are sent.
     */
    public final HashMap productMap;

    /**
     * startSetup chooses only ServiceUnavailable, BillingUnavailable and Misc; InvalidParameter is
     * not produced in this class.
     */
    public static enum BillingError
    {

        ServiceUnavailable, BillingUnavailable, InvalidParameter, Misc;

        private BillingError()
        {
        }
    }

    public static interface ProductCallback
    {

    }

    public static interface InventoryCallback
    {
    }

    public static interface PurchaseListener
    {

        public abstract void onPurchaseSuccess(Purchase purchase);

        public abstract void onPurchaseError(int i);
    }

    public static interface BillingCallback
    {
    }


    public BillingManager(Context context)
    {
        mainHandler = new Handler(Looper.getMainLooper());
        productMap = new HashMap();
        this.context = context.getApplicationContext();
        String publicKey;
        // The public key stays null unless ListenerHolder has a listener, in which case
        // AppConstants.defaultValue is used.
        if (!ListenerHolder.hasListener())
        {
            publicKey = null;
        }
        else
        {
            ListenerHolder.Callback sceneEvent = ListenerHolder.listener;
            sceneEvent.getClass();
            publicKey = AppConstants.defaultValue;
        }
        billingConfig = new PairBuilder(context.getApplicationContext(), publicKey);
        // Passed to the client constructor below, with this manager as its owner.
        BillingListenerAdapter purchasesUpdatedListener = new BillingListenerAdapter(this, 8);
        Context billingContext = context.getApplicationContext();
        ProxyProvider proxyProvider = new ProxyProvider();
        if (billingContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            boolean enablePendingPurchases = false;
            try {
                // Flag 128 is PackageManager.GET_META_DATA, without which metaData is not filled.
                // A missing key reads as false, and a null bundle or a failed lookup is caught and
                // logged, which leaves false.
                enablePendingPurchases = billingContext.getPackageManager().getApplicationInfo(billingContext.getPackageName(), 128).metaData
                        .getBoolean("com.google.android.play.billingclient.enableBillingOverridesTesting", false);
            } catch (Exception e) {
                o2_2.g("BillingClient", "Unable to retrieve metadata value for enableBillingOverridesTesting.", e);
            }
            // A true enableBillingOverridesTesting flag selects TestBillingClientImpl; otherwise
            // the regular BillingClientImpl is built with the same provider, context and listener.
            billingClient = enablePendingPurchases?new TestBillingClientImpl(
                    proxyProvider, billingContext, purchasesUpdatedListener) : new BillingClientImpl(
                    proxyProvider, billingContext, purchasesUpdatedListener);
            connectionState = 1;
        }
    }

    public void endConnection()
    {
        // The client is disconnected and dropped only when it reports ready; a client that is not
        // ready is kept, though the state still becomes 5.
        if ((billingClient != null) && (billingClient.isReady()))
        {
            billingClient.disconnect();
            billingClient = null;
        }
        connectionState = 5;
        // Clearing these stops a setup result that arrives later from replaying queries or posting
        // errors to old callbacks.
        productListener = null;
        pendingInventoryCallback = null;
    }

    public void launchInAppPurchase(Activity activity, ThinkSku.PlaySkuDetailInfo detailInfo, PurchaseListener purchaseListener)
    {
        // Stored before the flow starts; a zero launch result leaves it in place.
        this.purchaseListener = purchaseListener;
        ProductDetails productDetails = detailInfo.productDetails;
        ArrayList arrayList = new ArrayList();

        ProductParams.Builder productParamsBuilder = new ProductParams.Builder();
        productParamsBuilder.productDetails = productDetails;

        // When the product has a one-time offer token, it is copied into the product params;
        // otherwise offerToken stays unset.
        if (productDetails.getOneTimePurchaseOfferDetails() != null)
        {
            productDetails.getOneTimePurchaseOfferDetails().getClass();
            String str9 = productDetails.getOneTimePurchaseOfferDetails().offerToken;
            if (str9 != null)
            {
                productParamsBuilder.offerToken = str9;
            }
        }

        h.c(productParamsBuilder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
        if (productParamsBuilder.productDetails.subscriptionOfferDetails != null)
        {
            h.c(productParamsBuilder.offerToken, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }

        arrayList.add(new ProductParams(productParamsBuilder));
        ParamsBuilder paramsBuilder1 = new ParamsBuilder();
        paramsBuilder1.productList = new ArrayList<>(arrayList);
        ParamsBuilder billingParam = paramsBuilder1;
        BillingStatusCallback billingStatusCallback = billingParam.build();
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingStatusCallback);
        int result = billingResult.a;
        String msg = EncodingConfig.format("Play pay result : ", result);
        logger.debug(msg);
        // A non-zero launch value is handed to the listener as the error and clears the stored
        // listener; 0 keeps it.
        if (result != 0)
        {
            purchaseListener.onPurchaseError(result);
            this.purchaseListener = null;
        }
    }

    public void launchSubsPurchase(Activity activity, ThinkSku.PlaySkuDetailInfo playSkuDetailInfo, PurchaseListener purchaseListener)
    {
        this.purchaseListener = purchaseListener;
        // Without a subscription offer, the method returns without launching and without calling
        // the listener, which stays stored.
        if (playSkuDetailInfo.subscriptionOfferInfo != null)
        {
            ProductDetails productDetails = playSkuDetailInfo.productDetails;
            ArrayList arrayList = new ArrayList();

            ProductParams.Builder productParamsBuilder = new ProductParams.Builder();
            productParamsBuilder.productDetails = productDetails;

            if (productDetails.getOneTimePurchaseOfferDetails() != null)
            {
                productDetails.getOneTimePurchaseOfferDetails().getClass();
                String str8 = productDetails.getOneTimePurchaseOfferDetails().offerToken;
                if (str8 != null)
                {
                    productParamsBuilder.offerToken = str8;
                }
            }
            // The subscription offer token replaces any one-time token set above; an empty or null
            // token throws IllegalArgumentException before any flow starts.
            SubscriptionOfferInfo subscriptionOfferInfo = playSkuDetailInfo.subscriptionOfferInfo;
            String offerToken = subscriptionOfferInfo.offerToken;
            if (TextUtils.isEmpty(offerToken))
            {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            productParamsBuilder.offerToken = offerToken;
            h.c(productParamsBuilder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
            if (productParamsBuilder.productDetails.subscriptionOfferDetails != null)
            {
                h.c(productParamsBuilder.offerToken, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }
            arrayList.add(new ProductParams(productParamsBuilder));
            ParamsBuilder paramsBuilder2 = new ParamsBuilder();
            paramsBuilder2.productList = new ArrayList<>(arrayList);
            ParamsBuilder billingParam = paramsBuilder2;
            BillingStatusCallback billingStatusCallback = billingParam.build();
            BillingResult billingResult = billingClient.launchBillingFlow(activity, billingStatusCallback);
            String msg = "Play pay result : " + billingResult.a;
            logger.debug(msg);
            int result = billingResult.a;
            if (result != 0)
            {
                purchaseListener.onPurchaseError(result);
                this.purchaseListener = null;
            }
        }
    }

    /**
     * Builds one query entry per PriceInfo, typing SubscriptionSku entries as subs and all others
     * as inapp. Each non-empty subscription offer token is kept by product id and passed with the
     * callback to the query. The list must be non-empty and of a single type, with play_pass_subs
     * left aside. For example, one SubscriptionSku plus one plain PriceInfo gives the type set
     * {subs, inapp} of size 2, which throws, so callers query each type separately.
     */
    public void querySkuDetailsAsync(final List<PriceInfo> purchaseList, final ProductCallback productCallback)
    {
        final List<ProductQueryParams.Product> productsList = new ArrayList<>();
        HashMap<String, String> offerTokenMap = new HashMap<>();
        ProductQueryParams.Product.Builder product;
        for (PriceInfo priceInfo : purchaseList)
        {
            if (priceInfo instanceof SubscriptionSku)
            {
                SubscriptionSku subscriptionSku = (SubscriptionSku) priceInfo;

                product = new ProductQueryParams.Product.Builder();
                product.productId = subscriptionSku.productId;
                product.productType = "subs";
                ProductQueryParams.Product productDetailsQuery = product.build();
                productsList.add(productDetailsQuery);
                if (!TextUtils.isEmpty(subscriptionSku.offerToken))
                {
                    offerTokenMap.put(priceInfo.productId, subscriptionSku.offerToken);
                }
                continue;
            }
            product = new ProductQueryParams.Product.Builder();
            product.productId = priceInfo.productId;
            product.productType = "inapp";
            ProductQueryParams.Product prdQuery = product.build();
            productsList.add(prdQuery);
        }

        ProductQueryParams.Builder queryProductDetailsParams = new ProductQueryParams.Builder();
        if (productsList.isEmpty())
        {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet<String> typeStrings = new HashSet<>();
        for (ProductQueryParams.Product product2 : productsList)
        {
            if (!"play_pass_subs".equals(product2.productType))
            {
                typeStrings.add(product2.productType);
            }
        }
        if (typeStrings.size() > 1)
        {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        if ((queryProductDetailsParams.productList = n0_2.v(productsList)) == null)
        {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        ProductQueryParams params = new ProductQueryParams(queryProductDetailsParams);

        // With no client, nothing is queried and a runnable built from the callback is posted to
        // the main thread instead.
        if (billingClient == null)
        {
            logger.error("mBillingClient is null, cancel call querySkuDetailsAsyncInternal", null);
            mainHandler.post(new i1_2(productCallback, 11));
        }
        else
        {
            com.applovin.mediation.adapters.b_2 skuDetailsCallback = new com.applovin.mediation.adapters.b_2(this, productCallback, offerTokenMap);
            billingClient.queryProductDetailsAsync(params, skuDetailsCallback);
        }
    }

    /**
     * Queries only subscription purchases, passing this manager, the inventory callback and the
     * client to the result callback. With no client, a runnable built from the callback is posted
     * to the main thread and nothing is queried.
     */
    public void queryInventoryAsync(final InventoryCallback inventoryCallback)
    {
        logger.debug("doQueryUserInventoryAsync");
        if (billingClient == null)
        {
            logger.error("mBillingClient is null, cancel call doQueryUserInventoryAsync", null);
            mainHandler.post(new DeferredAction(inventoryCallback, 9));
            return;
        }
        logger.debug("query subs skus");

        InAppQueryParams.Builder queryPurchaseBuilder = new InAppQueryParams.Builder();
        queryPurchaseBuilder.productType = "subs";
        InAppQueryParams inappQueryParams = new InAppQueryParams(queryPurchaseBuilder);
        com.applovin.mediation.adapters.b_2 billingSkuCallback = new com.applovin.mediation.adapters.b_2(this, inventoryCallback, billingClient);
        billingClient.queryPurchasesAsync(inappQueryParams, billingSkuCallback);
    }


    /**
     * Returns at once once endConnection has dropped the client.
     */
    public void startSetup()
    {
        if (billingClient == null)
        {
            return;
        }
        logger.debug("start IabHelper");
        connectionState = 2;
        AdvertisingIdHelper advertiseIdUtility = AdvertisingIdHelper.getInstance();

        Context context = this.context;
        AdvertisingIdHelper.GaidCallback gaidCallback = new AdvertisingIdHelper.GaidCallback()
        {
            @Override
            public void onFetchGaidSuccess(String gaid, String userId)
            {
                logger.debug("startIabClient onFetchGaidSuccess");
                advertisingId = gaid;
                BillingManager.this.userId = userId;
            }

            @Override
            public void onFetchGaidFailure(String userId)
            {
                logger.error("startIabClient onFetchGaidFailure", null);
                BillingManager.this.userId = userId;
            }
        };
        // The advertising-id thread runs alongside the connection attempt, and startConnection
        // does not wait for it, so advertisingId and userId may still be unset when setup
        // finishes.
        new Thread(new yu(advertiseIdUtility, context, gaidCallback, 3)).start();

        try
        {
            billingClient.startConnection(new BillingSetupListener()
            {

                @Override
                public void onBillingSetupFinished(BillingResult billingResult)
                {
                    logger.info("Setup finished.");
                    final int resultCode = billingResult.a;
                    // A non-zero result marks the state failed and maps 3 to BillingUnavailable, 2
                    // to ServiceUnavailable and any other code to Misc.
                    if (resultCode != 0)
                    {
                        BillingError billingError;

                        logger.error("Problem setting up in-app billing: " + resultCode, null);
                        connectionState = 3;
                        if (resultCode == 3)
                        {
                            billingError = BillingError.BillingUnavailable;
                        }
                        else if (resultCode == 2)
                        {
                            billingError = BillingError.ServiceUnavailable;
                        }
                        else
                        {
                            billingError = BillingError.Misc;
                        }
                        // The product callback is told only when a product list is parked too;
                        // pendingInventoryCallback is not cleared on this path.
                        if (products != null)
                        {
                            ProductCallback productCallback = productListener;
                            if (productCallback != null)
                            {
                                Runnable uiJob = new TaskDispatcher(5, productCallback, billingError);
                                mainHandler.post(uiJob);
                            }
                        }
                        InventoryCallback inventroyCallback = pendingInventoryCallback;
                        if (inventroyCallback != null)
                        {
                            Runnable uiJob2 = new UiActionRunnable(10, inventroyCallback, billingError);
                            mainHandler.post(uiJob2);
                        }
                        return;
                    }
                    // endConnection may have dropped the client while the connection was pending;
                    // in that case nothing is replayed and the state stays as endConnection left
                    // it.
                    if (billingClient == null)
                    {
                        return;
                    }

                    connectionState = 4;
                    if (products != null)
                    {
                        if (productListener != null)
                        {
                            BillingManager.logger.debug("To Query Multiple Iab Products Price");
                            querySkuDetailsAsync(products, productListener);
                        }
                    }
                    // The inventory callback is cleared after its query starts, so one success
                    // runs it once; the product listener is kept.
                    if (pendingInventoryCallback != null)
                    {
                        queryInventoryAsync(pendingInventoryCallback);
                        pendingInventoryCallback = null;
                    }
                }
            });
        }
        catch (Exception e)
        {
            // An exception from startConnection sets the failed state but tells no parked
            // callback.
            logger.error("IabHelper setup :", e);
            connectionState = 3;
        }
    }
}
