// Stand-in for AppLovin MAX SDK: listener of the ad review creative id.
package com.applovin.mediation;

public interface MaxAdReviewListener {
    void onCreativeIdGenerated(String creativeId, MaxAd ad);
}
