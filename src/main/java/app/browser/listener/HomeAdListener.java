/*
 * Receives native ad callbacks for the browser home view. While an ad loads, it inflates a
 * placeholder into the home view's ad container; when the ad is shown, it only writes a debug log.
 */
package app.browser.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvotra.core.AdsManager.NativeAdShowListener;
import com.aldaren.ui.view.WebBrowserHomeView;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class HomeAdListener implements NativeAdShowListener {
    public final WebBrowserHomeView view;
    public final Context context;
    
    public HomeAdListener(WebBrowserHomeView view, Context context) {
        this.view = view;
        this.context = context;
    }
    
    @Override
    public void onAdLoading() {
        LayoutInflater from = LayoutInflater.from(context);
        WebBrowserHomeView view = this.view;
        // Passing the container as root with attachToRoot false resolves the layout's attributes
        // against it without adding the view. addView then attaches it at full width and wrapped
        // height. Nothing here removes an earlier placeholder, so each loading callback adds one
        // more.
        View loadingView = from.inflate(R.layout.view_ads_native_1_placeholder, view.nativeAdContainer, false);
        view.nativeAdContainer.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    
    @Override
    public void onAdShowed() {
        WebBrowserHomeView.LOG.debug("onAdShowed");
    }
}
