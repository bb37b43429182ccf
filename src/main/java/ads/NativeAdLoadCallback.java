/*
 * Handles the load result for one loadAndShowAd request. It shows the ad only if the owner is not
 * destroyed, the helper's current presenter is ready and the user is not licensed. It then makes
 * the outer container visible, clears the ad slot and asks the presenter to show the ad, using the
 * layout from the caller's callback and the unit id from the request.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.ads2.NativeAdConfig;
import app.feature.LicenseHelper;

import com.velvotra.core.AdsManager;

public final class NativeAdLoadCallback implements AdsManager.NativeAdLoadListener {

    public final NativeAdHelper helper;
    public final FragmentActivity fragmentActivity;
    public final NativeAdHelper.Callback callback;
    public final ViewGroup containerView;
    public final ViewGroup adContainer;
    public final String adUnitId;

    public NativeAdLoadCallback(NativeAdHelper helper, NativeAdHelper.Callback callback, FragmentActivity fragmentActivity,
                                ViewGroup containerView, ViewGroup adContainer, String adUnitId) {
        this.helper = helper;
        this.callback = callback;
        this.fragmentActivity = fragmentActivity;
        this.containerView = containerView;
        this.adContainer = adContainer;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onNativeAdLoaded() {
        // lifecycleOwner 是 被销毁的状态
        if (helper.lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            //lifecycleOwner被销毁了，所以不显示广告了
            NativeAdHelper.log.debug("Not Show NativeAd: LifecycleOwner is destroyed");
            // Returning here, before onAdLoaded, means a destroyed screen gets no callback at all.
            return;
        }
        // onAdLoaded fires before the readiness and license checks, so the caller can hear about a
        // load even when nothing is shown afterwards.
        callback.onAdLoaded();

        // helper.adHandle is read when the load completes, so a destroyAd or a newer load since
        // the request may have nulled or replaced it.
        if (helper.adHandle == null || !helper.adHandle.isReady()) {
            NativeAdHelper.log.debug("Not Show NativeAd: adPresenter is null or not ready");
            return;
        }

        //广告加载成功回调中，判断是否不显示广告
        if (LicenseHelper.getInstance(fragmentActivity).isLicensed()) {
            NativeAdHelper.log.debug("Not Show NativeAd: user is pro");
            return;
        }

        //显示原生广告的容器
        containerView.setVisibility(View.VISIBLE);
        // Clearing first keeps an earlier ad or placeholder from staying beside the new one.
        adContainer.removeAllViews();

        //布局样式
        NativeAdConfig layout = callback.getAdLayout();

        //展示广告
        NativeAdShowCallback showListener = new NativeAdShowCallback(helper, callback, containerView,
                fragmentActivity, adContainer);
        helper.adHandle.show(adContainer, layout, adUnitId, showListener);
    }
}
