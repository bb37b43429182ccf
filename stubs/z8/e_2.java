// Stand-in for Google Mobile Ads SDK: the listener of an ad's events (AdListener); every event does nothing unless overridden.
package z8;

public abstract class e_2 {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(l_2 error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
