/*
 * Loads a rewarded ad through the Google Mobile Ads SDK for the ad unit id in the configuration's
 * JSON "parameter" string, and shows it. On success the load callback stores the ad and gets
 * mRewardedAdCallback from mAdLoadCallback; on failure the error is passed on. showAd needs an
 * Activity and a prior successful load. It attaches a full-screen content callback that forwards
 * show, failure, dismiss, impression and click events, then shows the ad with a listener that
 * relays the earned reward.
 */
package com.google.ads.mediation.thgoogleadmanager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

import l9.a0_2;
import l9.e_2;
import l9.y_2;
import l9.z_2;

import s9.b_2;
import s9.c_2;
import s9.d_2;

import z8.k_2;
import z8.l_2;

public class GamRewardedAd implements y_2 {

    private static final String TAG = "$GamRewardedAd";
    private final a0_2 mAdConfiguration;
    private final e_2<y_2, z_2> mAdLoadCallback;
    private c_2 mRewardedAd;
    /**
     * Null until the load succeeds; every forward checks it, so events before then are dropped.
     */
    private z_2 mRewardedAdCallback;

    public GamRewardedAd(a0_2 adConfiguration, e_2<y_2, z_2> loadCallback) {
        mAdConfiguration = adConfiguration;
        mAdLoadCallback = loadCallback;
    }

    public void load() {
        // A default request is built even when the ad unit id later turns out to be invalid.
        AdRequest adRequest = new AdRequest.Builder().build();

        String parameter = mAdConfiguration.b.getString("parameter");
        final String adUnitId = GamUtils.extractAdUnitId(parameter);
        // Same validation as the native adapter: a null, unparsable or id-less parameter ends in
        // error 202.
        if (adUnitId != null && !TextUtils.isEmpty(adUnitId)) {
            Log.d(TAG, "loading rewarded, adUnitId: " + adUnitId);

            d_2 adLoadCallback = new d_2() {
                @Override
                public void onAdLoaded(c_2 rewardedAd) {
                    Log.d(TAG, "onAdLoaded");
                    mRewardedAd = rewardedAd;
                    // GamRewardedAd.this is needed because a bare this here would be the anonymous
                    // load callback.
                    mRewardedAdCallback = mAdLoadCallback.onSuccess(GamRewardedAd.this);
                }

                @Override
                public void onAdFailedToLoad(l_2 adError) {
                    Log.e(TAG, "onAdFailedToLoad " + adError);
                    mAdLoadCallback.e(adError);
                }
            };
            c_2.c(mAdConfiguration.d, adUnitId, adRequest, adLoadCallback);
        } else {
            String message = "Failed to load rewarded ad from Gam." +
                    " Missing or invalid ad unit id. Parameter: " + parameter;
            z8.b_2 error = GamUtils.createAdError(GamUtils.MISSING_PARAMETER_ERROR, message);
            Log.e(TAG, message);
            mAdLoadCallback.e(error);
        }
    }

    @Override
    public void showAd(Context context) {
        // A non-Activity context reports error 201 through the event callback, if there is one,
        // and shows nothing. Without a callback the call just returns.
        if (!(context instanceof Activity)) {
            z8.b_2 error = GamUtils.createAdError(
                    GamUtils.ACTIVITY_CONTEXT_ERROR,
                    "Context must be activity when show rewarded ad"
            );
            if (mRewardedAdCallback != null) {
                mRewardedAdCallback.d(error);
            }
            return;
        }

        k_2 fullScreenContentCallback = new k_2() {
            @Override
            public void onAdFailedToShowFullScreenContent(z8.b_2 adError) {
                Log.e(TAG, "onAdShowedFullScreenContent, " + adError);
                if (mRewardedAdCallback != null) {
                    mRewardedAdCallback.d(adError);
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "onAdShowedFullScreenContent ");
                if (mRewardedAdCallback != null) {
                    mRewardedAdCallback.e();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "onAdDismissedFullScreenContent ");
                if (mRewardedAdCallback != null) {
                    mRewardedAdCallback.b();
                }
            }

            @Override
            public void onAdImpression() {
                Log.d(TAG, "onAdImpression");
                if (mRewardedAdCallback != null) {
                    mRewardedAdCallback.g();
                }
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked ");
                if (mRewardedAdCallback != null) {
                    mRewardedAdCallback.h();
                }
            }
        };

        // The content callback is attached before show so the first show events reach it.
        mRewardedAd.d(fullScreenContentCallback);
        mRewardedAd.f((Activity) context, this::handleUserEarnedReward);
    }

    /**
     * Passes the reward item on unchanged; it is dropped when no event callback was obtained.
     */
    private void handleUserEarnedReward(b_2 onUserEarnedRewardListener) {
        if (mRewardedAdCallback != null) {
            mRewardedAdCallback.onUserEarnedReward(onUserEarnedRewardListener);
        }
    }
}
