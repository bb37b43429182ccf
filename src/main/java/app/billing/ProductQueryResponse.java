/*
 * Handles the answer to a purchase query. It pairs the returned list with the purchases given at
 * construction and posts both, as a QueryResult, to the inventory callback on the manager's
 * main-thread handler. Success or failure is judged from the BillingResult given at construction,
 * not from the argument. After posting, it gathers the b() values of each purchase whose JSON has
 * acknowledged set to false and hands them, with the manager, to a DeferredTask on a new thread.
 */
package app.billing;

import androidx.appcompat.widget.p1_2;

import app.billing2.PurchasesUpdatedListener;
import app.dispatch.DeferredTask;
import app.query.QueryResult;
import tasks.AppInitRunnable;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public final class ProductQueryResponse implements PurchasesUpdatedListener
{

    public final BillingResult billingClient;
    public final BillingManager.InventoryCallback listener;
    public final List purchases;
    public final BillingManager manager;

    public ProductQueryResponse(BillingManager manager, BillingResult billingClient, BillingManager.InventoryCallback listener, List subsBoughtList)
    {
        this.manager = manager;
        this.billingClient = billingClient;
        this.listener = listener;
        this.purchases = subsBoughtList;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list)
    {
        // A non-zero value posts a runnable built from the listener and stops without looking at
        // either list.
        if (billingClient.a != 0)
        {
            String msg = "response not ok, is:" + billingClient.a + ", " + billingClient.b;
            BillingManager.logger.debug(msg);
            Runnable runnable = new p1_2(listener, 11);
            manager.mainHandler.post(runnable);
            return;
        }

        QueryResult result = new QueryResult(list, purchases);
        Runnable listenerRunnable = new AppInitRunnable(11, listener, result);
        manager.mainHandler.post(listenerRunnable);
        List<String> acknowledgeList = new ArrayList<>();
        for (Purchase p : (List<Purchase>) purchases)
        {
            // optBoolean defaults to true, so a purchase without the acknowledged key is left out.
            if (!p.c.optBoolean("acknowledged", true))
            {
                acknowledgeList.add(p.b());
            }
        }
        for (Purchase p : (List<Purchase>) list)
        {
            if (!p.c.optBoolean("acknowledged", true))
            {
                acknowledgeList.add(p.b());
            }
        }
        for (Purchase p : (List<Purchase>) list)
        {
            if (!p.c.optBoolean("acknowledged", true))
            {
                acknowledgeList.add(p.b());
            }
        }
        // No thread is started when no unacknowledged purchase was found.
        if (acknowledgeList.isEmpty())
        {
            return;
        }
        new Thread(new DeferredTask(13, manager, acknowledgeList)).start();
    }
}
