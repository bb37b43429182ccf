package listener;

import ads.NativeAdHelper;
import app.ads2.NativeAdConfig;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/** A native ad callback that only names the layout (view_ads_native_3) and needs no other step. */
public final class NativeAdSimpleListener implements NativeAdHelper.Callback {
    @Override
    public NativeAdConfig getAdLayout() {
        return new NativeAdConfig(R.layout.view_ads_native_3, R.id.v_mediaViewContainer, R.id.iv_icon, R.id.tv_title,
                R.id.tv_body, R.id.v_options, R.id.btn_cta);
    }

    @Override
    public void onBeforeShow() {
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onAdLoaded() {
    }
}
