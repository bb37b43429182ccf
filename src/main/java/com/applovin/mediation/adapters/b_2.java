/*
 * Acts as one callback object behind four interfaces, and each method reads its three Object
 * fields as a different set of types. The four roles are a mediation hook that forwards to
 * GoogleMediationAdapter, a database step that runs a statement and a query and then purges
 * events, a purchases-updated handler that chains into an in-app purchase query, and a
 * product-details handler that fills the billing manager's product map. Whoever builds an instance
 * must pass field values of the types that the triggered method casts them to, or a
 * ClassCastException follows. The billing handlers report back by posting runnables to the
 * manager's main handler, not by returning values.
 */
package com.applovin.mediation.adapters;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.a_2;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

import adapter.AdapterCallback;
import adapter.AdapterCallbackBase;
import app.billing.BillingManager;
import app.billing.ProductQueryResponse;
import app.billing2.BillingClientImpl;
import app.billing2.ProductDetailsResponseListener;
import app.callbacks.ActionRunnable;
import app.callbacks.CallbackAdapter;
import app.dispatch.DispatchRunnable;
import app.dispatch.TaskRunnable;
import app.dispatch.TaskRunner;
import events.EventDatabase;
import app.log.TagLogger;
import app.billing2.InAppQueryParams;
import app.billing2.ProductDetails;
import app.billing2.PurchasesUpdatedListener;
import license.ThinkSku;
import util.StringUtils;
import app.ui.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class b_2 implements AdapterCallbackBase, EventDatabase.EventDatabaseListener, PurchasesUpdatedListener, ProductDetailsResponseListener {
    /**
     * Holds the owner for whichever role runs: the adapter, the event store or the billing
     * manager.
     */
    public final Object b;
    /**
     * Holds the third value, such as a SQL query string, a billing client or a map from product id
     * to offer id.
     */
    public final Object d;
    public final Object c;

    /**
     * The constructor stores item in c and payload in d, which is not the order the fields are
     * declared in.
     */
    public b_2(Object owner, Object item, Object payload) {
        this.b = owner;
        this.c = item;
        this.d = payload;
    }

    @Override
    public void onAdapterResult(final AdapterCallback callback) {
        // Forwards the adapter, the response parameters and the string from the fields, plus the
        // callback given at call time, to the adapter's static helper.
        GoogleMediationAdapter.b((GoogleMediationAdapter) b, (MaxAdapterResponseParameters) c, (String) d, callback);
    }

    @Override
    public Object apply(Object object) {
        final EventDatabase store = (EventDatabase) this.b;
        final String statement = (String) this.c;
        final String query = (String) this.d;
        final SQLiteDatabase database = (SQLiteDatabase) object;
        // Runs the stored statement before the read, so the query already sees its effects.
        database.compileStatement(statement).execute();
        // Hands the query's cursor to a CallbackAdapter bound to the store, which consumes the
        // rows.
        EventDatabase.withCursor(database.rawQuery(query, null), new CallbackAdapter(store, 6));
        // The purge runs after the read, so a row that has reached 16 attempts is still returned
        // by this pass and then dropped; a row at 15 attempts is kept.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public void onPurchasesUpdated(final com.android.billingclient.api.BillingResult result, final List list) {
        final BillingManager manager = (BillingManager) this.b;
        final BillingManager.InventoryCallback item = (BillingManager.InventoryCallback) this.c;
        final BillingClientImpl billingClient = (BillingClientImpl) this.d;
        final TagLogger logger = BillingManager.logger;
        final int responseCode = result.a;
        final TagLogger billingLogger = BillingManager.logger;
        // Response code 0 means success; any other code ends the chain with a failure runnable on
        // the main handler.
        if (responseCode != 0) {
            LogHelper.appendAndLog(new StringBuilder("response not ok, is:").append(result.a).append(", "), result.b, billingLogger);
            manager.mainHandler.post(new ActionRunnable(item, 7));
        }
        else {
            billingLogger.debug("query inapp skus");
            final InAppQueryParams.Builder builder = new InAppQueryParams.Builder();
            builder.productType = "inapp";
            // Carries the manager, this result, the callback and the updated purchase list into
            // the in-app query's response handler.
            billingClient.queryPurchasesAsync(new InAppQueryParams(builder), new ProductQueryResponse(manager, result, item, list));
        }
    }

    /**
     * Handles a product-details answer: d maps each product id to a preferred subscription offer
     * id, results go into manager.productMap keyed by product id, and one of three runnables is
     * posted to the main handler.
     */
    public void c(a_2 result, List list) {
        final BillingManager manager = (BillingManager) this.b;
        final BillingManager.ProductCallback item = (BillingManager.ProductCallback) this.c;
        final Map offerIdMap = (Map) this.d;
        final TagLogger logger = BillingManager.logger;
        final int a = result.a;
        final Handler mainHandler = manager.mainHandler;
        final TagLogger billingLogger = BillingManager.logger;
        if (a != 0) {
            billingLogger.error(StringUtils.of("responseCode is not OK, is ", a, ", message:").append(result.b).toString(), null);
            mainHandler.post(new TaskRunnable(item, 6));
        }
        else if (list == null || list.isEmpty()) {
            billingLogger.error("skuDetailList is null", null);
            mainHandler.post(new DispatchRunnable(item, 3));
        }
        else {
            billingLogger.debug("==> call querySkuDetailsAsyncInternal method,productDetailsList :" + list);
            for (final ProductDetails productDetails : (List<ProductDetails>) list) {
                // A product typed "subs", in any letter case, takes the subscription path; every
                // other type is treated as a one-time purchase.
                final boolean isSubscription = productDetails.productType.equalsIgnoreCase("subs");
                final HashMap productMap = manager.productMap;
                final String productId = productDetails.productId;
                if (isSubscription) {
                    final ArrayList subscriptionOfferDetails = productDetails.subscriptionOfferDetails;
                    // A subscription with no offers adds nothing to the map for that product.
                    if (subscriptionOfferDetails == null || subscriptionOfferDetails.isEmpty()) {
                        continue;
                    }
                    // With a single offer, the first phase that has a positive price is used, and
                    // the offer info is built with false, while offers chosen from several use
                    // true.
                    if (subscriptionOfferDetails.size() == 1) {
                        final ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails2 = (ProductDetails.SubscriptionOfferDetails) subscriptionOfferDetails.get(0);
                        final String offerToken = subscriptionOfferDetails2.offerToken;
                        for (final ProductDetails.PricingPhase pricingPhase : (ArrayList<ProductDetails.PricingPhase>) subscriptionOfferDetails2.pricingPhases.pricingPhaseList) {
                            final long priceMicros = pricingPhase.priceMicros;
                            if (priceMicros <= 0L) {
                                continue;
                            }
                            // Micros are converted in float arithmetic, so 4990000 micros becomes
                            // about 4.99 in the currency's units.
                            final ThinkSku.PriceAmount priceInfo = new ThinkSku.PriceAmount(pricingPhase.priceCurrencyCode, priceMicros * 1.0f / 1000000.0f);
                            final ThinkSku.SubscriptionOfferInfo offerInfo = new ThinkSku.SubscriptionOfferInfo(offerToken, subscriptionOfferDetails2.offerId, false);
                            final ThinkSku.PlaySkuDetailInfo skuDetails = new ThinkSku.PlaySkuDetailInfo(priceInfo, productDetails, offerInfo);
                            if (!TextUtils.isEmpty(productId)) {
                                productMap.put(productId, skuDetails);
                            }
                            // Stops at the first paid phase, so later phases of the single offer
                            // are ignored.
                            break;
                        }
                        continue;
                    }
                    // This is null when no preferred offer was given for the product, and then
                    // equalsIgnoreCase never matches it.
                    final String selectedOfferId = (String) offerIdMap.get(productId);
                    final Iterator iterator = subscriptionOfferDetails.iterator();
                    ThinkSku.PlaySkuDetailInfo selectedSku = null;
                    ThinkSku.PlaySkuDetailInfo regularSku = null;
                    ThinkSku.PlaySkuDetailInfo trialSku = null;
                    while (iterator.hasNext()) {
                        final ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails3 = (ProductDetails.SubscriptionOfferDetails) iterator.next();
                        final String offerToken = subscriptionOfferDetails3.offerToken;
                        final String basePlanId = subscriptionOfferDetails3.basePlanId;
                        final String offerId = subscriptionOfferDetails3.offerId;
                        billingLogger.debug("==> SubscriptionOfferDetails, BasePlanId:" + basePlanId + "  offerId:" + offerId + " offerToken:" + offerToken);
                        ThinkSku.PriceAmount mainPrice = null;
                        int hasFreeTrial = 0;
                        ThinkSku.PriceAmount introPrice = null;
                        for (final ProductDetails.PricingPhase pricingPhase2 : (ArrayList<ProductDetails.PricingPhase>) subscriptionOfferDetails3.pricingPhases.pricingPhaseList) {
                            final long priceMicros = pricingPhase2.priceMicros;
                            if (priceMicros > 0L) {
                                final double price = priceMicros * 1.0f / 1000000.0f;
                                final String currencyCode = pricingPhase2.priceCurrencyCode;
                                final ThinkSku.PriceAmount priceInfo = new ThinkSku.PriceAmount(currencyCode, price);
                                final int billingCycleCount = pricingPhase2.billingCycleCount;
                                // A paid phase with 2 billing cycles sets the main price, and a
                                // paid phase with 1 cycle sets the intro price.
                                if (billingCycleCount == 2) {
                                    mainPrice = priceInfo;
                                }
                                else if (billingCycleCount == 1) {
                                    introPrice = new ThinkSku.PriceAmount(currencyCode, price);
                                    // For phases [free trial, 4990000 micros over 1 cycle], intro
                                    // becomes 4.99 while main is still null, so both end up as
                                    // 4.99 and the offer qualifies.
                                    if (mainPrice == null) {
                                        mainPrice = introPrice;
                                        introPrice = mainPrice;
                                    }
                                }
                            }
                            else if (pricingPhase2.recurrenceMode == 1) {
                                hasFreeTrial = 1;
                            }
                        }
                        // An offer counts only when both prices are set, so an offer whose only
                        // paid phase has 2 cycles is skipped, because intro stays null.
                        if (mainPrice != null && introPrice != null) {
                            final ThinkSku.SubscriptionOfferInfo offerInfo = new ThinkSku.SubscriptionOfferInfo(offerToken, offerId, true);
                            final ThinkSku.PlaySkuDetailInfo skuDetails = new ThinkSku.PlaySkuDetailInfo(mainPrice, productDetails, offerInfo, 0);
                            if (hasFreeTrial != 0) {
                                // A later qualifying offer overwrites an earlier one in the same
                                // slot, so the last trial offer and the last non-trial offer are
                                // the ones kept.
                                trialSku = skuDetails;
                            }
                            else {
                                regularSku = skuDetails;
                            }
                            // The preferred offer can be either a trial or a non-trial offer.
                            if (offerId != null && offerId.equalsIgnoreCase(selectedOfferId)) {
                                selectedSku = skuDetails;
                            }
                        }
                    }
                    // Nothing is stored unless at least one qualifying non-trial offer exists,
                    // even if trial or preferred offers qualified. When one does exist, the
                    // preferred offer wins, then the last trial offer, then the last regular
                    // offer.
                    if (!TextUtils.isEmpty(productId) && regularSku != null) {
                        if (selectedSku != null) {
                            productMap.put(productId, selectedSku);
                        }
                        else {
                            if (trialSku != null) {
                                regularSku = trialSku;
                            }
                            productMap.put(productId, regularSku);
                        }
                    }
                }
                else {
                    final ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
                    // A one-time product without purchase offer details is skipped.
                    if (oneTimePurchaseOfferDetails != null) {
                        final double price = oneTimePurchaseOfferDetails.priceMicros * 1.0f / 1000000.0f;
                        final ThinkSku.PriceAmount priceInfo = new ThinkSku.PriceAmount(oneTimePurchaseOfferDetails.priceCurrencyCode, price);
                        // A one-time product is built with no subscription offer info.
                        final ThinkSku.PlaySkuDetailInfo skuDetails = new ThinkSku.PlaySkuDetailInfo(priceInfo, productDetails, null);
                        if (!TextUtils.isEmpty(productId)) {
                            productMap.put(productId, skuDetails);
                        }
                    }
                }
            }
            // This is posted only after every product has been handled, so the callback sees the
            // filled map; products skipped above are not added by this pass.
            mainHandler.post(new TaskRunner(11, manager, item));
        }
    }
}
