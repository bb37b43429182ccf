/*
 * Forwards a lifecycle owner's resume, pause and destroy events to the banner presenter kept in an
 * AdPresenterHolder, and ignores every other event. The holder's presenter field is read again on
 * each event, so a presenter stored after construction is still reached.
 */
package ads;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.velvotra.core.AdsManager;

/**
 * 处理生命周期绑定，可回收管理
 */
public final class AdPresenterLifecycleObserver implements LifecycleEventObserver {
    public final AdPresenterHolder presenter;

    public AdPresenterLifecycleObserver(AdPresenterHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The holder's presenter may still be null when no banner has been created yet, so each
        // branch checks it before calling it.
        AdPresenterHolder holder = presenter;
        switch (event) {
            case ON_RESUME: {
                AdPresenterHolder.log.debug("LifecycleOwner is resumed: AdPresenter.resume()");
                AdsManager.BannerAdPresenter adPresenter = holder.presenter;
                if (adPresenter != null) {
                    adPresenter.resume();
                }
                break;
            }
            case ON_PAUSE: {
                AdPresenterHolder.log.debug("LifecycleOwner is paused: AdPresenter.pause()");
                AdsManager.BannerAdPresenter adPresenter = holder.presenter;
                if (adPresenter != null) {
                    adPresenter.pause();
                }
                break;
            }
            case ON_DESTROY: {
                AdPresenterHolder.log.debug("LifecycleOwner is destroyed: NativeAdHelper start destroyAd");
                AdPresenterHolder.log.debug("destroyAd");
                AdsManager.BannerAdPresenter adPresenter = holder.presenter;
                if (adPresenter != null) {
                    adPresenter.destroy();
                    // Nulling the field makes the checks in every branch find no presenter
                    // afterwards, so the destroyed presenter is never resumed, paused or destroyed
                    // again.
                    holder.presenter = null;
                }
                break;
            }
            default:
                break;
        }
    }
}
