/*
 * Callback that receives a billing result and the list of purchases it refers to.
 */
package app.billing2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List<Purchase> purchases);
}
