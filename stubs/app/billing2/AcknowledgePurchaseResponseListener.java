// Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
package app.billing2;

import com.android.billingclient.api.BillingResult;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
