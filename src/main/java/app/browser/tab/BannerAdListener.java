package app.browser.tab;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.velvotra.core.AdsManager;

/**
 * Banner callbacks of a browser tab: once the banner shows, the placeholder leaves the ad
 * container and the container's padding is dropped; a failed banner hides the container.
 */
public final class BannerAdListener implements AdsManager.BannerAdListener {
    public final WebBrowserTabFragment fragment;
    public final Activity activity;
    public final View placeholder;

    public BannerAdListener(WebBrowserTabFragment fragment, Activity activity, View placeholder) {
        this.fragment = fragment;
        this.activity = activity;
        this.placeholder = placeholder;
    }

    @Override
    public void onAdShowed() {
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        if (parent != null) {
            parent.removeView(placeholder);
        }
        if (fragment.adContainer != null) {
            fragment.adContainer.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onAdFailed() {
        WebBrowserTabFragment.LOG.error("Browser banner failed to show", null);
        if (fragment.adContainer != null) {
            fragment.adContainer.setVisibility(View.GONE);
        }
    }
}
