/*
 * Native-ad show listener that ignores both outcomes, for callers that need a listener but want no
 * reaction.
 */
package app.callback2;

import com.velvotra.core.AdsManager;

public final class EmptyAdListener2 implements AdsManager.NativeAdShowListener {
    @Override
    public final void onAdFailedToShow() {
    }

    @Override
    public final void onAdShowed() {
    }
}
