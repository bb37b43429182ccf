package app.browserview;

import android.content.Context;
import android.view.View;

import com.aldaren.ui.view.WebBrowserHomeView;
import com.velvotra.core.AdsManager;

/** Follows the browser home page's native ad: when it cannot show, its container is hidden. */
public final class HomeNativeAdListener implements AdsManager.NativeAdShowListener {
    public final WebBrowserHomeView homeView;
    public final Context context;

    public HomeNativeAdListener(WebBrowserHomeView homeView, Context context) {
        this.homeView = homeView;
        this.context = context;
    }

    @Override
    public void onAdFailedToShow() {
        if (this.homeView.adContainer != null) {
            this.homeView.adContainer.setVisibility(View.GONE);
        }
    }
}
