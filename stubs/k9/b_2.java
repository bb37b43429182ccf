// Stand-in for Google Mobile Ads SDK: the load callback of an interstitial ad (InterstitialAdLoadCallback).
package k9;

public abstract class b_2 {
    public void onAdLoaded(a_2 ad) {
    }

    public void onAdFailedToLoad(z8.l_2 error) {
    }
}
