/*
 * Banner show listener. Once the ad is shown, it detaches a given view from its parent, clears the
 * container's padding and, if asked to, stamps the holder's last-shown time. A failed show is only
 * logged.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;

import com.velvotra.core.AdsManager;

public final class AdShowCallback implements AdsManager.BannerAdListener {
    public final AdPresenterHolder presenter;
    public final View view;
    public final ViewGroup container;
    public final boolean recordShowTime;

    public AdShowCallback(AdPresenterHolder presenter, View view, ViewGroup container, boolean recordShowTime) {
        this.presenter = presenter;
        this.view = view;
        this.container = container;
        this.recordShowTime = recordShowTime;
    }

    @Override
    public final void onAdShowed() {
        //将原广告容器键视图移除
        ViewGroup parent = (ViewGroup) view.getParent();
        // The view must still be attached when the show completes. If it has no parent, getParent
        // returns null and this call throws.
        parent.removeView(view);

        //重置内边距
        container.setPadding(0, 0, 0, 0);

        //上次视图展示时间
        if (recordShowTime) {
            // The same recordShowTime flag is also reported through shouldRecordShowTime, so the
            // stamp and the report always agree.
            presenter.lastShownTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onAdFailedToShow() {
        AdPresenterHolder.log.error("onAdFailedToShow", null);
    }

    @Override
    public final boolean shouldRecordShowTime() {
        return recordShowTime;
    }
}
