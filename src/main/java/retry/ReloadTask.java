package retry;

import app.ads.AdmobRewardedProvider;
import app.ads2.AdRetryHelper;

/** A scheduled retry of a failed rewarded-ad load: loads again. */
public final class ReloadTask implements AdRetryHelper.RetryCallback {
    public final AdmobRewardedProvider provider;

    public ReloadTask(AdmobRewardedProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onRetry() {
        provider.performLoad(false);
    }
}
