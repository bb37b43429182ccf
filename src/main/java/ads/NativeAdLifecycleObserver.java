/*
 * Destroys the helper's native ad when its lifecycle owner reaches ON_DESTROY. Every other event
 * is ignored, so pause and resume leave the ad alone.
 */
package ads;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 生命周期控制器
 */
public final class NativeAdLifecycleObserver implements LifecycleEventObserver {

    public final NativeAdHelper helper;

    public NativeAdLifecycleObserver(NativeAdHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (Lifecycle.Event.ON_DESTROY == event) {
            NativeAdHelper.log.debug("LifecycleOwner is destroyed: NativeAdHelper start destroyAd");
            helper.destroyAd();
        }
    }
}
