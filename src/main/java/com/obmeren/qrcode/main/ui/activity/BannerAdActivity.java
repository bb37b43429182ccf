/*
 * Base activity that keeps one native ad at the bottom of whatever layout a subclass sets. Every
 * onStart rebuilds the ad inside ll_ad_container, and onDestroy releases it. The presenter is held
 * in bannerAd, which both callbacks read, so a subclass must set a layout containing that
 * container before onStart runs.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import app.ads.AdEventAction;
import app.base.BaseActivity;
import app.log.TagLogger;
import app.mvp.Presenter;
import app.util.SystemUtils;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class BannerAdActivity<P extends Presenter> extends BaseActivity<P> {
    public static final TagLogger LOG = TagLogger.forClass(BannerAdActivity.class);

    public com.velvotra.core.AdsManager.NativeAdPresenter bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The container is looked up on each start rather than cached, so it comes from whichever
        // layout is current; when it is missing, the ad is skipped for this start only.
        ViewGroup bottomAdContainerLayout = (ViewGroup) findViewById(R.id.ll_ad_container);
        if (bottomAdContainerLayout == null) {
            LOG.error("Failed to find ad container. Cancel loadBottomBannerAds", null);
        } else {
            // Destroy old
            if (bannerAd != null) {
                bannerAd.destroy();

                bottomAdContainerLayout.removeAllViews();
            }

            if (SystemUtils.isNetworkAvailable(this)) {
                // Banner ad
                bannerAd = com.velvotra.core.AdsManager.getInstance().createNativeAdPresenter(new AdEventAction(2, this, bottomAdContainerLayout));
            }
        }
    }
}
