/*
 * Shows a three-page onboarding pager with a drawable indicator, plus a native ad while the app is
 * not licensed. onCreate builds the pager and its pages and attaches the next button's listener.
 * showNextPage moves to the following page or, after the last one, stores shown_guide_page, opens
 * MainActivity and finishes. onResume checks the license each time: a licensed app has its ad
 * destroyed and the container hidden, while an unlicensed one loads the ad unless one is already
 * loaded.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.GuideFeatureAdapter;
import listener.NativeAdSimpleListener;
import app.callback2.PageChangeListener;
import app.feature.LicenseHelper;
import app.log.TagLogger;

import com.applovin.impl.cu;
import app.util.DensityUtils;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.DrawableIndicator;

import ads.NativeAdHelper;

import java.util.ArrayList;

import app.dialog.ThinkActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class GuideActivity extends ThinkActivity {
    public static final TagLogger LOG = TagLogger.forClass(GuideActivity.class);

    public BannerViewPager<GuideFeatureAdapter.GuideFeature, GuideFeatureAdapter.GuideFeatureViewHolder> bannerPager;
    public ViewGroup nativeAdContainer;
    public ViewGroup bannerAdContainer;
    /**
     * Built with the activity and kept for its whole life, so isLoaded carries across onResume
     * calls and stops repeated loads.
     */
    public final NativeAdHelper nativeAdLoader = new NativeAdHelper(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        bannerPager = findViewById(R.id.vp_guide_feature);
        final DrawableIndicator indicator = findViewById(R.id.di_guide_indicator);
        final AppCompatTextView nextButton = findViewById(R.id.tv_guide_next);
        nativeAdContainer = findViewById(R.id.cv_guide_native_ad_container);
        bannerAdContainer = findViewById(R.id.ll_ad_container);

        // Without the pager view, only the next-button listener is set up and showNextPage goes
        // straight to the main screen.
        if (bannerPager != null) {
            indicator.setForegroundGravity(Gravity.CENTER);
            // A negative pixel size is not applied.
            int indicatorSize = DensityUtils.dpToPxWithContext(this, 6);
            if (indicatorSize >= 0) {
                indicator.j = indicatorSize;
                indicator.postInvalidate();
            }
            indicator.o = new DrawableIndicator.b_2(DensityUtils.dpToPxWithContext(this, 5), DensityUtils.dpToPxWithContext(this, 5), DensityUtils.dpToPxWithContext(this, 10), DensityUtils.dpToPxWithContext(this, 5));
            indicator.g();
            indicator.postInvalidate();
            indicator.h();

            bannerPager.k = new GuideFeatureAdapter();
            bannerPager.c = true;

            bannerPager.f = indicator;
            bannerPager.l = new PageChangeListener(nextButton);

            // Three pages in this order; showNextPage reads the page count from the pager's
            // adapter, so a new entry here adds a step.
            ArrayList<GuideFeatureAdapter.GuideFeature> guideFeatureList = new ArrayList<>();
            guideFeatureList.add(new GuideFeatureAdapter.GuideFeature(R.drawable.img_guide_feature_1, R.string.guide_feature_title_1, R.string.guide_feature_msg_1));
            guideFeatureList.add(new GuideFeatureAdapter.GuideFeature(R.drawable.img_guide_feature_2, R.string.guide_feature_title_2, R.string.guide_feature_msg_2));
            guideFeatureList.add(new GuideFeatureAdapter.GuideFeature(R.drawable.img_guide_feature_3, R.string.guide_feature_title_3, R.string.guide_feature_msg_3));

            bannerPager.b(guideFeatureList);
        }

        nextButton.setOnClickListener(new cu(this, 3));
    }

    /**
     * The next button: the following page, or after the last one the main screen. Leaving marks
     * the guide as shown (shown_guide_page), so the landing screen goes straight to the main one.
     */
    public final void showNextPage() {
        if (bannerPager != null) {
            ViewPager2 pager = bannerPager.getViewPager();
            // Example: on page index 1 of 3, next is 2, which is less than 3, so the pager moves;
            // on index 2, next is 3 and the guide ends.
            int next = pager.getCurrentItem() + 1;
            if (pager.getAdapter() != null && next < pager.getAdapter().getItemCount()) {
                pager.setCurrentItem(next);
                return;
            }
        }
        SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
        if (prefs != null) {
            prefs.edit().putBoolean("shown_guide_page", true).apply();
        }
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the guide from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();

        LicenseHelper licenseHelper = LicenseHelper.getInstance(this);
        // Checked on every resume, so a license gained while away removes the ad on return.
        if (licenseHelper.isLicensed()) {
            nativeAdLoader.destroyAd();
            if (nativeAdContainer != null) {
                nativeAdContainer.setVisibility(View.GONE);
            }
        } else {
            LOG.debug("Loading native enter");
            if (nativeAdLoader.isLoaded) {
                LOG.debug("Loading native: isShowing");
            } else if (nativeAdContainer != null && bannerAdContainer != null) {
                nativeAdLoader.loadAndShowAd(nativeAdContainer, bannerAdContainer,
                    this, new NativeAdSimpleListener(), "N_GuidePage");
            }
        }
    }
}
