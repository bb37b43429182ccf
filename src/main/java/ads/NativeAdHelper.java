/*
 * Binds a native ad presenter to a lifecycle owner. The constructor registers a
 * NativeAdLifecycleObserver that calls destroyAd on destroy. loadAndShowAd either hides the
 * container and reports failure, or replaces the current presenter with a new one; that
 * presenter's NativeAdLoadCallback later shows the ad, and the show callbacks set isLoaded.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.ads2.NativeAdConfig;
import app.adtype.AdType;
import app.feature.LicenseHelper;
import app.log.TagLogger;

import com.velvotra.core.AdsManager;

/**
 * 管理中台广告与界面的生命周期
 */
public final class NativeAdHelper {

    public static final TagLogger log = TagLogger.forClass(NativeAdHelper.class);

    public final LifecycleOwner lifecycleOwner;
    public AdsManager.NativeAdPresenter adHandle;
    /**
     * True only after a show succeeds. Every load attempt, every failed show and every destroy
     * reset it to false.
     */
    public boolean isLoaded = false;

    public NativeAdHelper(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(new NativeAdLifecycleObserver(this));
    }

    public final void destroyAd() {
        log.debug("destroyAd");
        if (adHandle != null) {
            adHandle.destroy();
            adHandle = null;
        }

        // Reset even when there was no presenter to destroy.
        this.isLoaded = false;
    }

    /**
     * 加载及显示广告
     *
     * @param containerView     广告的父容器，不加载时隐藏
     * @param adContainer       放置广告视图的容器
     * @param fragmentActivity  加载广告的activity
     * @param callback          加载广告的回调
     * @param adUnitId          广告ID
     */
    public final void loadAndShowAd(ViewGroup containerView, ViewGroup adContainer, FragmentActivity fragmentActivity, Callback callback, String adUnitId) {
        log.debug("loadAndShowAd enter");
        // Reset first, so a skipped or failed load never leaves a true value from an earlier show.
        this.isLoaded = false;

        //非专业版且AdsManager判断可显示时才加载
        if (!LicenseHelper.getInstance(fragmentActivity).isLicensed()
                && AdsManager.getInstance().shouldShowAd(AdType.Native, adUnitId)) {
            log.debug("loadAndShowAd: start load");
            // The old presenter is destroyed before the new one is created, so each helper holds
            // at most one live presenter.
            destroyAd();
            adHandle = AdsManager.getInstance().createNativeAdPresenter(new NativeAdLoadCallback(this, callback, fragmentActivity, containerView, adContainer, adUnitId));
        } else {
            log.debug("loadAndShowAd: not need load");
            containerView.setVisibility(View.GONE);
            // The failure callback also fires when loading is skipped, for example for a licensed
            // user, not only after a load error.
            callback.onLoadFailed();
        }
    }

    /**
     * 接口回调，由外部定义处理
     */
    public interface Callback {

        NativeAdConfig getAdLayout();

        void onBeforeShow();

        void onAdShown();

        void onLoadFailed();

        void onAdLoaded();
    }
}
