/*
 * Builds the fixed, ordered list of revenue listeners that the dispatcher walks for each ad
 * revenue callback.
 */
package app.revenue;

import ads.IlrdInfo;

import android.content.Context;

import java.util.ArrayList;

public final class AdListenerChain {

    public interface AdValueListener {
        void onAdRevenue(Context context, IlrdInfo ilrd);
    }

    /**
     * The list is public and mutable, so an entry added later runs after the eight built in
     * reporters.
     */
    public final ArrayList<AdValueListener> listeners;

    public AdListenerChain() {
        this.listeners = new ArrayList<>();   // 广告回调监听列表，按照增加顺序进行调用
        this.listeners.add(new ThImpressionReporter());
        this.listeners.add(new AdRevenueProcessor());
        this.listeners.add(new RevenueEstimateReporter());
        this.listeners.add(new RevenueSumReporter());
        this.listeners.add(new AroImpressionReporter());
        this.listeners.add(new TaichiV3Reporter());
        this.listeners.add(new TaichiV4Reporter());
        this.listeners.add(new TaichiV5Reporter());
    }
}
