// Stand-in for Play Billing's BillingClientStateListener: told when the client has connected, or could not.
package app.billing2;

import com.android.billingclient.api.BillingResult;

public interface BillingSetupListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
