/*
 * Loads a native ad through the Google Mobile Ads SDK for an ad unit id taken from the
 * configuration's JSON "parameter" string, and exposes the ad's assets through the inherited
 * mapper setters. load builds a loader whose load listener runs handleAdLoaded, which copies the
 * assets, stores the ad and gets the event callback from the load callback. The ad listener
 * forwards impression, open and click events to that callback once it exists. trackViews relies on
 * a finished load because it binds mNativeAd: it wraps the container's first child in a
 * NativeAdView and registers each asset view found under its key.
 */
package com.google.ads.mediation.thgoogleadmanager;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.us;
import com.google.android.gms.internal.ads.y20;

import j9.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import l9.e_2;
import l9.f0_2;
import l9.v_2;
import l9.w_2;

import o9.a_2;

import z8.g_2;
import z8.l_2;

public class GamNativeAd extends f0_2 {

    private static final String TAG = "$GamNativeAd";
    private final w_2 mAdConfiguration;
    private final e_2<f0_2, v_2> mAdLoadCallback;
    /**
     * Stays null until handleAdLoaded runs, so listener events that arrive before a successful
     * load are dropped by the null checks below.
     */
    private v_2 mNativeAdCallback;
    /**
     * Set in handleAdLoaded; trackViews hands it to the NativeAdView and reads its media content
     * from it.
     */
    private a_2 mNativeAd;

    /**
     * Created in mapNativeAd and reused by trackViews, so the view offered as AdChoices content is
     * the one registered on the NativeAdView.
     */
    private AdChoicesView mAdChoicesView;

    public GamNativeAd(w_2 adConfiguration, e_2<f0_2, v_2> loadCallback) {
        mAdConfiguration = adConfiguration;
        mAdLoadCallback = loadCallback;
    }

    public void load() {
        // extractAdUnitId returns null for an empty parameter or one that is not valid JSON.
        String parameter = mAdConfiguration.b.getString("parameter");
        final String adUnitId = GamUtils.extractAdUnitId(parameter);
        // TextUtils.isEmpty also catches a JSON object without "ad_unit_id", because optString
        // yields an empty string for a missing key.
        if (adUnitId != null && !TextUtils.isEmpty(adUnitId)) {
            Log.d(TAG, "loading native, adUnitId: " + adUnitId);

            g_2.a_2 builder = new g_2.a_2(mAdConfiguration.d, adUnitId);
            // On success the loader calls handleAdLoaded with the loaded ad; forwardAdLoaded
            // reaches the same method from outside.
            builder.b(this::handleAdLoaded);

            z8.e_2 adListener = new z8.e_2() {
                @Override
                public void onAdFailedToLoad(l_2 error) {
                    Log.e(TAG, "onAdFailedToLoad, " + error);
                    // Failures go straight to the load callback, so mNativeAdCallback is never set
                    // on this path.
                    mAdLoadCallback.e(error);
                }

                @Override
                public void onAdImpression() {
                    Log.d(TAG, "onAdImpression");
                    if (mNativeAdCallback != null) {
                        mNativeAdCallback.g();
                    }
                }

                @Override
                public void onAdOpened() {
                    Log.d(TAG, "onAdOpened");
                    if (mNativeAdCallback != null) {
                        mNativeAdCallback.e();
                    }
                }

                @Override
                public void onAdClicked() {
                    Log.d(TAG, "onAdClicked");
                    if (mNativeAdCallback != null) {
                        mNativeAdCallback.h();
                    }
                }
            };
            builder.c(adListener);

            // Specify the native ad options.
            try {
                // A RemoteException from setting these options is only logged, and the load still
                // goes ahead with the builder as it is.
                builder.b.L1(new us(4, false, -1, false, 1, null, false, 0, 0, false, 0));
            } catch (RemoteException e) {
                j_2.h("Failed to specify native ad options", e);
            }

            g_2 adLoader = builder.a();
            // The listener and options are registered before this call, so every event from this
            // load reaches them.
            adLoader.a(new AdRequest.Builder().build().a);
        } else {
            String message = "Failed to load native ad from Gam." +
                    " Missing or invalid ad unit id. Parameter: " + parameter;
            // For example, a parameter of "{}" gives an empty ad unit id and reports code 202 with
            // this message.
            z8.b_2 error = GamUtils.createAdError(GamUtils.MISSING_PARAMETER_ERROR, message);
            Log.e(TAG, message);
            mAdLoadCallback.e(error);
        }
    }

    /** Hands a loaded native ad to the adapter, as its load listener does. */
    public static void forwardAdLoaded(GamNativeAd adapter, a_2 nativeAd) {
        adapter.handleAdLoaded(nativeAd);
    }

    private void handleAdLoaded(a_2 nativeAd) {
        Log.d(TAG, "onAdLoaded");
        // Assets are mapped before onSuccess, so the mediation layer gets a fully populated mapper
        // when it receives this object.
        mapNativeAd(nativeAd);
        mNativeAd = nativeAd;
        // The returned callback is kept as the target for the impression, open and click forwards.
        mNativeAdCallback = mAdLoadCallback.onSuccess(this);
    }

    private void mapNativeAd(a_2 nativeAd) {
        String headline = nativeAd.e();
        if (headline != null) {
            setHeadline(headline);
        }

        String body = nativeAd.c();
        if (body != null) {
            setBody(body);
        }

        String callToAction = nativeAd.d();
        if (callToAction != null) {
            setCallToAction(callToAction);
        }

        y20 icon = nativeAd.f();
        if (icon != null) {
            setIcon(new NativeImage(icon));
        }

        List<a_2.b_2> images = nativeAd.g();
        // An empty image list leaves the images unset instead of setting an empty list.
        if (images.size() > 0) {
            ArrayList<c9.b_2> newImages = new ArrayList<>();
            for (a_2.b_2 image : images) {
                newImages.add(new NativeImage(image));
            }
            setImages(newImages);
        }

        // Each optional asset is set only when present, so absent ones keep the mapper's defaults.
        if (nativeAd.k() != null) {
            setStarRating(nativeAd.k());
        }

        if (nativeAd.l() != null) {
            setStore(nativeAd.l());
        }

        if (nativeAd.b() != null){
            setAdvertiser(nativeAd.b());
        }

        if (nativeAd.i() != null) {
            setPrice(nativeAd.i());
        }

        mAdChoicesView = new AdChoicesView(mAdConfiguration.d);
        setAdChoicesContent(mAdChoicesView);

        // The mapper claims click handling; clicks are then counted by the NativeAdView built in
        // trackViews and reported through onAdClicked.
        setOverrideClickHandling(true);
    }

    @Override
    public void trackViews(final View containerView,
                           final Map<String, View> clickableAssetViews,
                           final Map<String, View> nonClickableAssetViews) {

        ViewGroup viewGroup = (ViewGroup) containerView;
        // The container's first child is the rendered layout that gets wrapped, so with no
        // children there is nothing to move and no view is bound.
        if (viewGroup.getChildCount() <= 0) {
            Log.e(TAG, "containerView child count = 0, cancel trackViews");
            return;
        }

        NativeAdView adView = new NativeAdView(mAdConfiguration.d);
        adView.setNativeAd(mNativeAd);

        // Bind bodyView.
        View bodyView = getViewByAssertName(
                "3004",
                clickableAssetViews,
                nonClickableAssetViews
        );
        if (bodyView != null) {
            adView.setBodyView(bodyView);
        }

        // Bind iconView.
        View logoView = getViewByAssertName(
                "3003",
                clickableAssetViews,
                nonClickableAssetViews
        );
        if (logoView != null) {
            adView.setIconView(logoView);
        }

        // Bind callToActionView.
        View ctaView = getViewByAssertName(
                "3002",
                clickableAssetViews,
                nonClickableAssetViews
        );
        if (ctaView != null) {
            adView.setCallToActionView(ctaView);
        }

        // Bind headlineView.
        View headlineView = getViewByAssertName(
                "3001",
                clickableAssetViews,
                nonClickableAssetViews
        );
        if (headlineView != null) {
            adView.setHeadlineView(headlineView);
        }

        // Bind imageView.
        View imageView = getViewByAssertName(
                "3008",
                clickableAssetViews,
                nonClickableAssetViews
        );
        if (imageView != null) {
            adView.setImageView(imageView);
        }

        // Bind mediaView.
        View mediaView = getViewByAssertName(
                "3010",
                clickableAssetViews,
                nonClickableAssetViews
        );
        // The instanceof test also rules out null; a view under this key that is not a MediaView
        // is skipped, since only a MediaView can take media content.
        if (mediaView instanceof MediaView) {
            MediaView gamMediaView = (MediaView) mediaView;
            gamMediaView.setMediaContent(mNativeAd.h());
            adView.setMediaView(gamMediaView);
        }

        // Bind AdChoicesView.
        if (mAdChoicesView != null) {
            adView.setAdChoicesView(mAdChoicesView);
        }

        View advertiserView = getViewByAssertName(
                "3005",
                clickableAssetViews,
                nonClickableAssetViews
        );
        if (advertiserView != null) {
            adView.setAdvertiserView(advertiserView);
        }

        View ratingView = getViewByAssertName(
                "3009",
                clickableAssetViews,
                nonClickableAssetViews
        );
        if (ratingView != null) {
            adView.setStarRatingView(ratingView);
        }

        View priceView = getViewByAssertName(
                "3007",
                clickableAssetViews,
                nonClickableAssetViews
        );
        if (priceView != null) {
            adView.setPriceView(priceView);
        }

        View storeView = getViewByAssertName(
                "3006",
                clickableAssetViews,
                nonClickableAssetViews
        );
        if (storeView != null) {
            adView.setStoreView(storeView);
        }

        // Move the rendered view into the NativeAdView and put that into the container.
        View renderedView = viewGroup.getChildAt(0);
        // The child has to be detached first because an Android view can have only one parent;
        // addView would throw IllegalStateException otherwise. The result is container, then
        // NativeAdView, then the rendered view.
        viewGroup.removeAllViews();
        adView.addView(renderedView);
        viewGroup.addView(adView);
    }

    /**
     * The clickable map wins when both maps hold the key. For example, "3004" in both returns the
     * clickable view. Null comes back when neither map has the key.
     */
    private View getViewByAssertName(
            String assetName,
            Map<String, View> clickableAssets,
            Map<String, View> nonClickableAssets
    ) {
        if (clickableAssets.containsKey(assetName)) {
            return clickableAssets.get(assetName);
        }
        if (nonClickableAssets.containsKey(assetName)) {
            return nonClickableAssets.get(assetName);
        }
        return null;
    }

    /**
     * Adapts one SDK ad image to the mapper's image type by reading its drawable, uri and scale
     * once in the constructor.
     */
    public static final class NativeImage extends c9.b_2 {

        public final Drawable drawable;

        public final Uri uri;

        public final double scale;

        public NativeImage(a_2.b_2 image) {
            drawable = image.a();
            uri = image.c();
            scale = image.b();
        }

        @Override
        public Drawable getDrawable() {
            return drawable;
        }

        @Override
        public double getScale() {
            return scale;
        }

        @Override
        public Uri getUri() {
            return uri;
        }
    }
}
