/*
 * Holds one banner presenter per lifecycle owner. Registering an AdPresenterLifecycleObserver at
 * construction lets the owner's resume, pause and destroy events drive whatever presenter is
 * stored here.
 */
package ads;

import androidx.lifecycle.LifecycleOwner;

import app.log.TagLogger;

/**
 * 自定义的广告上下文管理器，带关联生命周期
 */
public final class AdPresenterHolder {

    public static final TagLogger log = TagLogger.forClass(AdPresenterHolder.class);

    public final LifecycleOwner lifecycleOwner;
    public com.velvotra.core.AdsManager.BannerAdPresenter presenter;
    /**
     * Millisecond timestamp of the last recorded show. It stays zero until a show is recorded.
     */
    public long lastShownTime = 0;

    public AdPresenterHolder(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(new AdPresenterLifecycleObserver(this));
    }
}
