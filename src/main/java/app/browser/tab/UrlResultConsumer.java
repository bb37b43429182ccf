/*
 * Runs with a string result once it arrives and decides what the tab loads. A URL given at
 * construction takes priority and is opened directly. Failing that, a message carrying a
 * WebViewTransport gets the tab's WebView and is sent. Failing both, an empty result loads the
 * bundled home page, and a non-empty one changes nothing.
 */
package app.browser.tab;

import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.function.Consumer;

public final class UrlResultConsumer implements Consumer<String> {
    public final WebBrowserTabFragment host;
    public final String url;
    public final Message resultMessage;

    public UrlResultConsumer(WebBrowserTabFragment webBrowserTabFragment, String str, Message message) {
        this.host = webBrowserTabFragment;
        this.url = str;
        this.resultMessage = message;
    }

    @Override // java.util.function.Consumer
    public final void accept(String str) {
        WebBrowserTabFragment webBrowserTabFragment = this.host;
        if (!TextUtils.isEmpty(this.url)) {
            webBrowserTabFragment.navigateUrl(this.url);
        } else {
            Message message = this.resultMessage;
            if (message != null && (message.obj instanceof WebView.WebViewTransport)) {
                ((WebView.WebViewTransport) message.obj).setWebView(webBrowserTabFragment.webView);
                this.resultMessage.sendToTarget();
                return;
            } else if (TextUtils.isEmpty(str)) {
                webBrowserTabFragment.navigateUrl("file:///android_asset/secure_browser/home.html");
            }
        }
    }
}
