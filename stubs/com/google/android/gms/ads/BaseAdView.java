// Stand-in for Google Mobile Ads SDK: the base of the banner view: an empty view group that never gets an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseAdView extends ViewGroup {
    private String adUnitId;
    private Object adSize;
    Object adListener;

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

    public void setAdSize(Object adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(Object listener) {
        this.adListener = listener;
    }

    public void setOnPaidEventListener(Object listener) {
    }

    /** No ad is served, so there is no response to describe. */
    public Object getResponseInfo() {
        return null;
    }

    /** Nothing is requested: no ad network serves here, and the view stays empty. */
    public void loadAd(AdRequest request) {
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
