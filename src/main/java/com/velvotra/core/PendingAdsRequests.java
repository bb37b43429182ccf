/*
 * Holds ad requests made before initialization as placeholder presenters, in one list for native
 * and one for banner. Each placeholder keeps what its request needs, plus a presenter slot that
 * starts empty. While the slot is empty, show and pause do nothing and isReady is false; once it
 * is assigned, those calls forward to it. destroy forwards when it can and always removes the
 * placeholder from its owner's list.
 */
package com.velvotra.core;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads2.NativeAdConfig;
import app.log.TagLogger;

import java.util.ArrayList;

public final class PendingAdsRequests {
    public static final TagLogger logger = TagLogger.forClass(PendingAdsRequests.class);
    public final ArrayList pendingNativeRequests = new ArrayList();
    public final ArrayList pendingBannerRequests = new ArrayList();

    public static final class PendingNativePresenter implements AdsManager.NativeAdPresenter {
        public final PendingAdsRequests owner;
        public final AdsManager.NativeAdListener request;
        /**
         * A show made while this is null is dropped, not replayed once it is set.
         */
        public AdsManager.NativeAdPresenter presenter;

        public PendingNativePresenter(PendingAdsRequests owner, AdsManager.NativeAdListener adsListener) {
            this.owner = owner;
            this.request = adsListener;
        }

        @Override
        public final void show(ViewGroup container, NativeAdConfig adConfig, String placementName, AdsManager.NativeAdShowListener showListener) {
            AdsManager.NativeAdPresenter nativeAdPresenter = this.presenter;
            if (nativeAdPresenter != null) {
                nativeAdPresenter.show(container, adConfig, placementName, showListener);
            }
        }

        @Override
        public final void destroy() {
            AdsManager.NativeAdPresenter nativeAdPresenter = this.presenter;
            if (nativeAdPresenter != null) {
                nativeAdPresenter.destroy();
            }
            // Removal uses equals, which these classes inherit from Object, so only this exact
            // placeholder leaves the queue, even if it was never served.
            this.owner.pendingNativeRequests.remove(this);
        }

        @Override
        public final boolean isReady() {
            AdsManager.NativeAdPresenter nativeAdPresenter = this.presenter;
            return nativeAdPresenter != null && nativeAdPresenter.isReady();
        }
    }

    public static final class PendingBannerPresenter implements AdsManager.BannerAdPresenter {
        public final PendingAdsRequests owner;

        /**
         * These four fields keep the createBannerAdPresenter arguments that the placeholder stands
         * in for.
         */
        public final Activity activity;
        public final ViewGroup container;
        public final String placementName;
        public final AdsManager.BannerAdListener listener;
        public AdsManager.BannerAdPresenter presenter;

        public PendingBannerPresenter(PendingAdsRequests owner, Activity activity, ViewGroup container, String placementName, AdsManager.BannerAdListener listener) {
            this.owner = owner;
            this.activity = activity;
            this.container = container;
            this.placementName = placementName;
            this.listener = listener;
        }

        @Override
        public final void show() {
            AdsManager.BannerAdPresenter bannerAdPresenter = this.presenter;
            if (bannerAdPresenter != null) {
                bannerAdPresenter.show();
            }
        }

        @Override
        public final void destroy() {
            AdsManager.BannerAdPresenter bannerAdPresenter = this.presenter;
            if (bannerAdPresenter != null) {
                bannerAdPresenter.destroy();
            }
            // The same removal as for the native placeholder, from the banner list.
            this.owner.pendingBannerRequests.remove(this);
        }

        @Override
        public final void pause() {
            AdsManager.BannerAdPresenter bannerAdPresenter = this.presenter;
            if (bannerAdPresenter != null) {
                bannerAdPresenter.pause();
            }
        }
    }
}
