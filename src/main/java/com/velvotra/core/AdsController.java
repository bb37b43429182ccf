/*
 * Defines what AdsManager needs from a mediation backend: setup switches, initialization, and
 * accessors for each format's loader. When it initializes, AdsManager calls setTestMode,
 * initializeAds, destroyAds, setDebugEnabled, setPersonalizedAds and setAdsListener in that order.
 * It calls getNativeAdLoader for each native request served after initialization.
 */
package com.velvotra.core;

import com.velvotra.director.AdsDebugActivity;

import app.ads2.MediationInitCallback;

public interface AdsController {

  public void initializeAds();

  public void destroyAds();

  public void openDebugActivity(AdsDebugActivity activity);

  public String getName();

  public void setTestMode(boolean testMode);

  public void setDebugEnabled(boolean debug);

  public void setPersonalizedAds(boolean personalized);

  /** Told when the mediation SDK has initialised. */
  public interface AdsNoOpListener {
    void onInitialized();
  }

  public void setAdsListener(MediationInitCallback listener);

  public AdsManager.AdsEventListener getBackToFrontAd();

  public AdsManager.InterstitialAdApi getInterstitialAd();

  public AdsManager.DebugAdApi getAppLovinAd();

  public AdsManager.RewardedAdApi getRewardedAd();

  public AdsManager.AbstractNativeAd<?, ?, ?> getNativeAdLoader();

  public AdsManager.BannerLoader getBannerLoader();

  public AdsManager.BannerAdFactory getBannerAdFactory();
}
