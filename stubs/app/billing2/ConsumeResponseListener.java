// Stand-in for Play Billing's ConsumeResponseListener.
package app.billing2;

import com.android.billingclient.api.BillingResult;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
