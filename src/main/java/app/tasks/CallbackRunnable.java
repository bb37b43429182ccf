package app.tasks;

import app.ads.AdmobRewardedInterstitialProvider;
import app.ads2.AdRetryHelper;

/** A scheduled retry of a failed rewarded-interstitial load: loads again without resetting the retry count. */
public final class CallbackRunnable implements AdRetryHelper.RetryCallback {
    public final AdmobRewardedInterstitialProvider provider;
    public final int kind;

    public CallbackRunnable(AdmobRewardedInterstitialProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public void onRetry() {
        provider.loadAdInternal(false);
    }
}
