// Stand-in for Google Mobile Ads SDK: the load callback of a rewarded interstitial ad (RewardedInterstitialAdLoadCallback).
package t9;

public abstract class b_2 {
    /** Handed the loaded a_2. */
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(z8.l_2 error) {
    }
}
