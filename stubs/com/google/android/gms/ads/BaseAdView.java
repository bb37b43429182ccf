// Stand-in for Google Mobile Ads SDK: the base of the banner view: an empty view group that never gets an ad (each load ends in no fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public abstract class BaseAdView extends ViewGroup {
    private String adUnitId;
    z8.e_2 adListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(z8.h adSize) {
    }

    public void setAdListener(z8.e_2 listener) {
        this.adListener = listener;
    }

    /** No ad is shown, so no paid event is ever reported. */
    public void setOnPaidEventListener(z8.n_2 listener) {
    }

    /** No ad is served, so there is no response to describe. */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    /**
     * No ad network serves here: the view stays empty, and the load ends, on the main thread, in the
     * failure (no fill) of the listener set at that time.
     */
    public void loadAd(AdRequest request) {
        z8.e_2 listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(z8.l_2.noFill()));
        }
    }

    /** destroy */
    public void a() {
        adListener = null;
    }

    /** pause */
    public void c() {
    }

    /** resume */
    public void d() {
    }
}
