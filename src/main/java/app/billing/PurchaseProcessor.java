/*
 * Handles one purchase on behalf of a BillingManager. It checks the purchase's signature against
 * the manager's public key and reports success or failure to the listener. It then sends purchase
 * analytics at most once per order and finally starts a thread with the manager, the purchase
 * token and an acknowledgement listener. The listener hears of success before analytics run. An
 * order already recorded in purchase_track_history_config, a purchase with no products, or an
 * empty product map ends the run before that last thread starts.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import analytics.AnalyticsTracker;
import analytics.PurchaseInfo;
import analytics.tracker.AnalyticsManager;
import app.acknowledge.AckPurchaseListener;
import app.billing2.ProductDetails;
import app.security.SignatureVerifier;
import app.util.SystemUtils;
import com.android.billingclient.api.Purchase;
import com.applovin.impl.h00;
import license.ThinkSku;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PurchaseProcessor implements Runnable
{
    public final BillingManager manager;
    public final Purchase purchase;
    public final BillingManager.PurchaseListener listener;
    public final int resultCode;

    public PurchaseProcessor(BillingManager manager, Purchase purchase, BillingManager.PurchaseListener listener, int resultCode)
    {
        this.manager = manager;
        this.purchase = purchase;
        this.listener = listener;
        this.resultCode = resultCode;
    }

    @Override
    public void run()
    {
        // A null purchase is reported as error 6, with no further work.
        if (purchase == null)
        {
            listener.onPurchaseError(6);
            return;
        }
        String originalJson = purchase.a;
        String signature = purchase.b;
        boolean isValid;
        // An empty or null key makes run throw instead of reaching the listener.
        if (TextUtils.isEmpty((String) manager.billingConfig.publicKey))
        {
            throw new RuntimeException("Your app's public key is invalid");
        }
        try
        {
            isValid = SignatureVerifier.verifyPurchase((String) manager.billingConfig.publicKey, originalJson, signature);
        }
        catch (IOException e)
        {
            Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
            isValid = false;
        }

        if (!isValid)
        {
            BillingManager.logger.error("Got a purchase: " + purchase + ", but signature is bad. Skipping...", null);
            // A bad signature reports the result code given at construction.
            listener.onPurchaseError(this.resultCode);
            return;
        }
        listener.onPurchaseSuccess(purchase);
        String orderId = purchase.a();
        Context context = manager.context;
        // An order whose stored time is above 0 was already tracked; returning here skips both the
        // analytics and the thread started at the end. A null a() value skips this check and the
        // save below, so such purchases are tracked on every run.
        if (orderId != null)
        {
            SharedPreferences sp = context.getSharedPreferences("purchase_track_history_config", Context.MODE_PRIVATE);
            long saveTime = sp == null ? 0 : sp.getLong(orderId, 0L);
            if (saveTime > 0L)
            {
                // already track analytics
                return;
            }
        }

        List<String> products = purchase.c();
        if (products.isEmpty())
        {
            return;
        }
        if (manager.productMap.isEmpty())
        {
            return;
        }
        String productId = products.get(0);
        // Only the first product id is looked up; with no match the analytics block is skipped,
        // but the final thread still starts.
        ThinkSku.PlaySkuDetailInfo details = (ThinkSku.PlaySkuDetailInfo) manager.productMap.get(productId);
        if (details != null)
        {
            double price = details.priceInfo.price;
            boolean freeTrial = false;
            if (details.subscriptionOfferInfo != null)
            {
                freeTrial = details.subscriptionOfferInfo.freeTrial;
            }
            String productType;
            String paymentType = "";
            ProductDetails productDetail = details.productDetails;
            productType = productDetail.productType;
            // The product type maps case-insensitively to inapp or subs, and anything else maps to
            // unknown.
            if ("inapp".equalsIgnoreCase(productType))
            {
                paymentType = "inapp";
            }
            else if ("subs".equalsIgnoreCase(productType))
            {
                paymentType = "subs";
            }
            else
            {
                paymentType = "unknown";
            }
            String iapProductType = paymentType;
            if (freeTrial && ListenerHolder.hasListener())
            {
                ListenerHolder.listener.getClass();
            }
            if ("subs".equalsIgnoreCase(productType))
            {
                if (ListenerHolder.hasListener())
                {
                    ListenerHolder.listener.getClass();
                }
                BillingManager.logger.debug("Get Subs Renew Estimate Times: 1.0");
                // Multiplying by 1.0 leaves the price unchanged, so a price of 4.99 is sent as
                // 4.99.
                price *= 1.0;
            }
            // Both events below receive this same map.
            HashMap<String, Object> params = new HashMap<>();
            String currency = details.priceInfo.currencyCode;
            params.put("currency", currency);
            params.put("value", price);
            params.put("type", "");
            params.put("", iapProductType);
            params.put("is_free_trial", freeTrial);
            // first non-loopback IPv4 address of the device
            String ipAddress = null;
            try
            {
                // Takes the first non-loopback IPv4 address in enumeration order; if the
                // enumeration is null or any step throws, the catch leaves ipAddress null.
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                search:
                while (networkInterfaces.hasMoreElements())
                {
                    Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                    while (inetAddresses.hasMoreElements())
                    {
                        InetAddress address = inetAddresses.nextElement();
                        if (!address.isLoopbackAddress() && address instanceof Inet4Address)
                        {
                            ipAddress = address.getHostAddress();
                            break search;
                        }
                    }
                }
            }
            catch (Exception e)
            {
                SystemUtils.logger.error(null, e);
                ipAddress = null;
            }
            params.put("ip_address", ipAddress);
            params.put("product_id", productId);
            AnalyticsManager.getInstance().sendEvent("iap_purchase_estimate", params);
            AnalyticsManager.getInstance().sendEvent("th_revenue_estimate", params);
            PurchaseInfo purchaseInfo = new PurchaseInfo(currency, productId, iapProductType, freeTrial);
            // The observer list is a CopyOnWriteArrayList, so trackers added or removed during the
            // loop do not disturb it.
            for (AnalyticsTracker tracker : (CopyOnWriteArrayList<AnalyticsTracker>) AnalyticsManager.getInstance().observers)
            {
                tracker.trackPurchase(purchaseInfo);
            }
            if (orderId != null)
            {
                // The order is recorded only after tracking, with the current time, which is above
                // 0 and so marks it done on the next run; apply does the disk write in the
                // background.
                long saveTime = System.currentTimeMillis();
                SharedPreferences sp = context.getSharedPreferences("purchase_track_history_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor sharedPrefsEditor = sp == null ? null : sp.edit();
                if (sharedPrefsEditor != null)
                {
                    sharedPrefsEditor.putLong(orderId, saveTime);
                    sharedPrefsEditor.apply();
                }
            }
        }
        String purchaseToken = purchase.b();
        AckPurchaseListener ackListener = new AckPurchaseListener(11);
        new Thread(new h00(manager, purchaseToken, ackListener, 3)).start();
    }
}
