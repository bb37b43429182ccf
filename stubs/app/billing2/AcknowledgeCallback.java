// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (under the name the code uses).
package app.billing2;

import com.android.billingclient.api.BillingResult;

public interface AcknowledgeCallback {
    void onAcknowledge(BillingResult billingResult);
}
