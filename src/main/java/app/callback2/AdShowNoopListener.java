/*
 * Native ad show listener that ignores both outcomes: shown and failed to show.
 */
package app.callback2;

import com.velvotra.core.AdsManager;

public final class AdShowNoopListener implements AdsManager.NativeAdShowListener {
    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdFailedToShow() {
    }
}
