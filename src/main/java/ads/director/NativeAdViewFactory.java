/*
 * Wraps a native ad layout resource and builds a NativeAdConfig that pairs it with fixed view ids
 * for media, icon, title, body, options and call-to-action.
 */
package ads.director;

import app.ads2.NativeAdConfig;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class NativeAdViewFactory {
    public final int layoutId;

    public NativeAdViewFactory(int layoutId, int choiceOptionViewContainerViewId) {
        this.layoutId = layoutId;
    }

    public final NativeAdConfig toViewBinding() {
        return new NativeAdConfig(this.layoutId, R.id.v_mediaViewContainer, R.id.iv_icon, R.id.tv_title, R.id.tv_body, R.id.v_options, R.id.btn_cta);
    }
}
