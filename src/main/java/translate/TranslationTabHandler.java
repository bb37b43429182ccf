package translate;

import com.obmeren.qrcode.main.ui.activity.SimpleWebBrowserActivity;

/**
 * Gives the translation page's script bridge the browser activity whose tab it switches.
 */
public final class TranslationTabHandler implements SimpleWebBrowserActivity.TranslationBridge.TranslationCallback {
    public final SimpleWebBrowserActivity activity;

    public TranslationTabHandler(SimpleWebBrowserActivity activity) {
        this.activity = activity;
    }
}
