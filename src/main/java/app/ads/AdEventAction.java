/*
 * Uses two stored objects and a kind so that one class can serve as an ad-callback dispatcher and
 * as a native-ad-loaded listener. As a dispatcher, kind 0 reports a rewarded ad shown and any
 * other kind reports a banner loaded. As a native listener, it shows the bottom banner in a given
 * container.
 */
package app.ads;

import android.view.ViewGroup;

import app.ads2.NativeAdConfig;
import app.adtype.AdType;
import ads.adapter.BannerAdapter;

import com.obmeren.qrcode.main.ui.activity.BannerAdActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class AdEventAction implements com.velvotra.core.AdsPendingCallbacks.CallbackDispatcher, com.velvotra.core.AdsManager.NativeAdListener {
    // Selects which callback body runs for the shared targets below.
    public final int kind;
    /**
     * Holds the placement string for dispatcher use, or the BannerAdActivity for the native-ad
     * listener.
     */
    public final Object primary;
    /**
     * Holds the ad unit id for kind 0, the BannerLoadListener for other dispatcher kinds, or the
     * target ViewGroup for the native-ad listener.
     */
    public final Object secondary;

    public AdEventAction(int i10, Object obj, Object obj2) {
        kind = i10;
        primary = obj;
        secondary = obj2;
    }

    @Override // com.velvotra.core.AdsPendingCallbacks.CallbackDispatcher
    public void call(com.velvotra.core.AdsManager.AdsDefaultListener listener) {
        switch (kind) {
            case 0:
                listener.onAdShowed(AdType.Rewarded, (String) primary, (String) secondary);
                break;
            default:
                BannerAdapter.BannerLoadListener loadListener = (BannerAdapter.BannerLoadListener) secondary;
                // The unit id comes from the load listener's ad config rather than from a stored
                // string.
                listener.onAdLoaded(AdType.Banner, (String) primary, loadListener.adConfig.adUnitId);
                break;
        }
    }

    @Override // com.velvotra.core.AdsManager.NativeAdListener
    public void onNativeAdLoaded() {
        ((BannerAdActivity) primary).bannerAd.showAd((ViewGroup) secondary, new NativeAdConfig(R.layout.view_ads_native_2, R.id.v_mediaViewContainer, R.id.iv_icon, R.id.tv_title, R.id.tv_body, R.id.v_options, R.id.btn_cta), "N_BottomBanner", null);
    }

    public AdEventAction(BannerAdapter.BannerLoadListener loadListener, String placement) {
        // Fixes kind to 1 so call takes the banner-loaded branch.
        kind = 1;
        secondary = loadListener;
        primary = placement;
    }
}
