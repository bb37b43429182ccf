/*
 * Implements AdsManager's app-open listener callbacks by only logging interstitial shown and
 * failed-to-show events through AdsDebugActivity's logger.
 */
package com.velvotra.director;

import com.velvotra.core.AdsManager;

public final class InterstitialAdListener implements AdsManager.AppOpenAdListener {
    public InterstitialAdListener() {
    }

    @Override
    public final void onAdShowed() {
        AdsDebugActivity.LOG.debug("onAdShowed interstitial ad");
    }

    @Override
    public final void onAdFailedToShow() {
        AdsDebugActivity.LOG.debug("onAdFailedToShow interstitial ad");
    }
}
