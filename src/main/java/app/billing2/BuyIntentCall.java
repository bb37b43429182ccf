/*
 * Fetches a response from the service held by BillingClientImpl by passing the API version, the
 * app's package name, the product ID and type and the extra Bundle to service.h0. It returns that
 * response from call(), so the work can run on an executor. When the service reference is null, or
 * the call throws an Exception, it returns a Bundle built by o2_2.h instead, so callers get a
 * value rather than a thrown Exception.
 */
package app.billing2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;

import com.android.billingclient.api.a_2;
import com.google.android.gms.internal.play_billing.g8_2;
import com.google.android.gms.internal.play_billing.o2_2;

import java.util.concurrent.Callable;

public final class BuyIntentCall implements Callable {
    public final int apiVersion;
    public final String productId;
    public final String productType;
    public final Bundle extraParams;
    public final BillingClientImpl billingClient;

    public BuyIntentCall(BillingClientImpl billingClientImpl, int apiVersion, String productId, String productType, BillingStatusCallback billingStatusCallback, Bundle extraParams) {
        this.billingClient = billingClientImpl;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.extraParams = extraParams;
    }

    @Override
    public final Object call() {
        BillingClientImpl billingClientImpl = this.billingClient;
        int apiVersion = this.apiVersion;
        String productId = this.productId;
        String productType = this.productType;
        Bundle extraParams = this.extraParams;
        BaseBundle response;
        try {
            g8_2 service;
            // Only the read of the service reference happens under the lock; the service call
            // itself runs after the lock is released.
            synchronized (billingClientImpl.lock) {
                service = billingClientImpl.service;
            }
            return service == null ? o2_2.h(com.android.billingclient.api.b_2.k, 119) : service.h0(apiVersion, billingClientImpl.context.getPackageName(), productId, productType, extraParams);
        } catch (DeadObjectException e) {
            a_2 result = com.android.billingclient.api.b_2.k;
            String exceptionSummary = ExceptionSummary.summarize(e);
            response = o2_2.h(result, 5);
            response.putString("ADDITIONAL_LOG_DETAILS", exceptionSummary);
            return response;
        } catch (Exception e) {
            a_2 result = com.android.billingclient.api.b_2.i;
            String exceptionSummary2 = ExceptionSummary.summarize(e);
            response = o2_2.h(result, 5);
            response.putString("ADDITIONAL_LOG_DETAILS", exceptionSummary2);
            return response;
        }
    }
}
