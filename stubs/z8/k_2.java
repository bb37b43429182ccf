// Stand-in for Google Mobile Ads SDK: the callback of a full-screen ad's display (FullScreenContentCallback); every event does nothing unless overridden.
package z8;

public abstract class k_2 {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(b_2 error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
