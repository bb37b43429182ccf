/*
 * A native-ad show listener that ignores both outcomes, for callers that need no reaction.
 */
package app.callback2;

import com.velvotra.core.AdsManager;

public final class EmptyAdListener
        implements AdsManager.NativeAdShowListener {

    @Override
    public void onAdFailedToShow() {
    }

    @Override
    public void onAdShowed() {
    }
}
