/*
 * Native ad show listener that only writes a debug log line for a failed show and for a successful
 * one.
 */
package ads.director;

import com.velvotra.core.AdsManager;
import com.velvotra.director.AdsDebugActivity;

public final class NativeAdEventLogger implements AdsManager.NativeAdShowListener {

    @Override
    public final void onAdFailedToShow() {
        AdsDebugActivity.LOG.debug("onAdFailedToShow native ad");
    }

    @Override
    public final void onAdShowed() {
        AdsDebugActivity.LOG.debug("onAdShowed native ad");
    }

}
