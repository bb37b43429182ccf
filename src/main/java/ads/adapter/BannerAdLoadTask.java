/*
 * Configures a MAX banner view and attaches it to a container, packaged as a Runnable so whoever
 * schedules it controls when the view work happens. It wires a load listener and a revenue
 * listener, sizes the view from the container's layout params and tags it with the scene. It then
 * adds the view to the container and only after that starts the load.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

public final class BannerAdLoadTask implements Runnable {
    private final BannerAdapter loader;
    private final MaxAdView view;
    private final String placement;
    private final com.velvotra.core.AdsManager.BannerAdListener callback;
    private final ViewGroup container;
    private final Activity activity;

    public BannerAdLoadTask(BannerAdapter loader, MaxAdView maxAdView, String str, com.velvotra.core.AdsManager.BannerAdListener listener, ViewGroup viewGroup, Activity activity) {
        this.loader = loader;
        this.view = maxAdView;
        this.placement = str;
        this.callback = listener;
        this.container = viewGroup;
        this.activity = activity;
    }

    @Override
    public void run() {
        BannerAdapter loader = this.loader;

        String scene = this.placement;
        MaxAdView maxAdView = this.view;
        com.velvotra.core.AdsManager.BannerAdListener callback = this.callback;
        // The load listener is attached before loadAd, so no load result is missed.
        maxAdView.setListener(new BannerAdapter.BannerLoadListener(loader, scene, maxAdView, callback));
        ViewGroup container = this.container;
        // A wrap_content container gets an adaptive banner height
        if (container.getLayoutParams().height == -2) {
            // Example: with an adaptive height of 50 dp on a density-2 screen, the view gets 100
            // px of height and MATCH_PARENT (-1) width.
            int height = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
            int dpToPx = AppLovinSdkUtils.dpToPx(loader.context, height);
            maxAdView.setLayoutParams(new FrameLayout.LayoutParams(-1, dpToPx));
            maxAdView.setExtraParameter("adaptive_banner", "true");
        } else {
            // Any fixed or match_parent container height makes the banner fill the container in
            // both dimensions.
            maxAdView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            maxAdView.setExtraParameter("adaptive_banner", "false");
        }
        Context context = container.getContext();
        maxAdView.setRevenueListener(new BannerRevenueListener(loader, context, scene));
        maxAdView.setLocalExtraParameter("scene", scene);
        // The view is in the hierarchy before loadAd is called.
        container.addView(maxAdView);
        maxAdView.loadAd();
    }
}
