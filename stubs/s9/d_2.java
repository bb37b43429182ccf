// Stand-in for Google Mobile Ads SDK: the load callback of a rewarded ad (RewardedAdLoadCallback).
package s9;

public abstract class d_2 {
    public void onAdLoaded(c_2 ad) {
    }

    public void onAdFailedToLoad(z8.l_2 error) {
    }
}
